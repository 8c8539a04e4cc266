/*
 * Builds the hot products module with a style chosen by the caller; in ModuleFragment, A gives one
 * product a row and B gives two.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The hot products module (act=hotProducts).
 */
public class HotProductsFragment extends ModuleFragment {
    public enum Style {
        A, B
    }

    public static HotProductsFragment newInstance(String style) {
        return with(new HotProductsFragment(), "hotProducts", R.string.module_hot_products, style);
    }
}
