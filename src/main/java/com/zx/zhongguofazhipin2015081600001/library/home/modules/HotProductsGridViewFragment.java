/*
 * Builds a second hot products module on the same act. Its style string sets the grid width: A
 * gives one column, B gives two.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The hot products module as a grid (act=hotProducts).
 */
public class HotProductsGridViewFragment extends ModuleFragment {
    public enum Style {
        A, B
    }

    public static HotProductsGridViewFragment newInstance(String style) {
        return with(new HotProductsGridViewFragment(), "hotProducts", R.string.module_hot_products, style);
    }
}
