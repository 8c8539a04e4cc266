/*
 * Builds the enterprise module. Its style string goes to ModuleFragment, where A shows one
 * enterprise title per row.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * The enterprise list module (act=enterprise).
 */
public class EnterpriseListFragment extends ModuleFragment {
    public enum Style {
        A
    }

    public static EnterpriseListFragment newInstance(String style) {
        return with(new EnterpriseListFragment(), "enterprise", R.string.module_enterprise, style);
    }
}
