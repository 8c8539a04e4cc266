/*
 * Displays the string passed in the result extra as the page's only text. It sends no request and
 * keeps no state.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * Shows the "result" extra of a scan or a shake; links and phone numbers in it can be tapped.
 */
public class MoreMessageShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_text);
        ((TextView) findViewById(R.id.more_text)).setText(getIntent().getStringExtra("result"));
    }
}
