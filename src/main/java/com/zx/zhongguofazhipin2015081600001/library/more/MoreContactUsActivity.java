/*
 * Fetches contactUs once at creation and shows name, phone and address on three lines of a single
 * text view.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The portal's contact: name, phone (tap to call) and address.
 */
public class MoreContactUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_text);
        final TextView text = (TextView) findViewById(R.id.more_text);
        Portal.get("contactUs", new Portal.Callback(this) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // getString throws on any missing key. Portal then reports it through onFailure as
                // a toast, and the text stays as the layout set it.
                text.setText(result.getString("name") + "\n" + result.getString("phone") + "\n"
                        + result.getString("address"));
            }
        });
    }
}
