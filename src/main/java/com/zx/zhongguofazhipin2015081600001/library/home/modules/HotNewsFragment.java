/*
 * Builds the hot news module with style A fixed, so ModuleFragment lists one news title per row.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The hot news module, one title a row (act=hotNews).
 */
public class HotNewsFragment extends ModuleFragment {
    public static HotNewsFragment newInstance() {
        return with(new HotNewsFragment(), "hotNews", R.string.module_hot_news, "A");
    }
}
