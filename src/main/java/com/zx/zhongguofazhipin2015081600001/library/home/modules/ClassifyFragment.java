/*
 * Builds the classify module with a style string chosen by the caller, which ModuleFragment turns
 * into items per row; for example, D gives four.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The classify module: the portal's categories (act=classify).
 */
public class ClassifyFragment extends ModuleFragment {
    public enum Style {
        A, B, D
    }

    public static ClassifyFragment newInstance(String style) {
        return with(new ClassifyFragment(), "classify", R.string.module_classify, style);
    }
}
