/*
 * Builds a classify module preset to style B, which ModuleFragment lays out as two portal
 * categories a row.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The classify module laid out as style B, two categories a row.
 */
public class ClassifyBFragment extends ModuleFragment {
    public static ClassifyBFragment newInstance() {
        return with(new ClassifyBFragment(), "classify", R.string.module_classify, "B");
    }
}
