/*
 * Turns the launcher into a HomeIntentActivity fixed to MoreFragment. It does this by writing the
 * page's class name into its own launch Intent before the host reads it.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.os.Bundle;

import com.zx.zhongguofazhipin2015081600001.base.common.HomeIntentActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreFragment;

/**
 * The launcher: opens the More page, from which every other page is reached.
 */
public class MainActivity extends HomeIntentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, which reads className to create the page.
        // Otherwise the launcher's Intent would reach it with no className at all.
        getIntent().putExtra("className", MoreFragment.class.getName());
        super.onCreate(savedInstanceState);
    }
}
