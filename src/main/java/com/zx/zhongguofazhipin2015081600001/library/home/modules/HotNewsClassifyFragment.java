/*
 * Builds the news categories module. Its style string goes to ModuleFragment, where A lays out one
 * category title per row.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The news categories module (act=newsClassify).
 */
public class HotNewsClassifyFragment extends ModuleFragment {
    public enum Style {
        A
    }

    public static HotNewsClassifyFragment newInstance(String style) {
        return with(new HotNewsClassifyFragment(), "newsClassify", R.string.module_news_classify, style);
    }
}
