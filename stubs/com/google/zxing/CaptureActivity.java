/*
 * Stand-in for the camera QR code scanner, a device that can't be had here: the code's content is
 * typed into a field instead of read by the camera. Its button finishes with RESULT_OK and the
 * content under "result", as the scanner does; an empty field returns nothing.
 */
package com.google.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zx.zhongguofazhipin2015081600001.R;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText content = new EditText(this);
        Button done = new Button(this);
        done.setText(R.string.more_scan_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString();
                if (text.length() > 0) {
                    setResult(RESULT_OK, new Intent().putExtra("result", text));
                    finish();
                }
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content);
        layout.addView(done);
        setContentView(layout);
    }
}
