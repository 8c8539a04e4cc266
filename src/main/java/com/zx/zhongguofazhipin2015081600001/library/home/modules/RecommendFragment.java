/*
 * Builds the recommend module by passing a new fragment, the act "recommend", a string resource
 * and the style name to the inherited with helper.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The recommend module (act=recommend).
 */
public class RecommendFragment extends ModuleFragment {
    public enum Style {
        A, B, C
    }

    public static RecommendFragment newInstance(String style) {
        return with(new RecommendFragment(), "recommend", R.string.module_recommend, style);
    }
}
