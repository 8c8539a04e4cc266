/*
 * Creates the page named in its launch Intent and adds it to home_intent_container, on first
 * creation only. That page then drives the title bar in the layout through MyFragment.
 */
package com.zx.zhongguofazhipin2015081600001.base.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * Hosts one page under the title bar: the Fragment whose class is named by the "className" extra.
 */
public class HomeIntentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_intent_activity);
        // After a re-creation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            // className must name a Fragment subclass with a public no-argument constructor,
            // because Fragment.instantiate builds it by reflection.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("className"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_intent_container, fragment).commit();
        }
    }
}
