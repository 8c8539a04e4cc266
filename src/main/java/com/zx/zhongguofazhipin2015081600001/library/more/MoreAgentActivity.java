/*
 * Reads the three fields on submit and checks locally that name and phone are filled. It then
 * posts them as the agentJoin request. The portal's success flag decides between a thank-you toast
 * that closes the form and a toast with the portal's message.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONObject;

import unnamed.ToastUtil;

/**
 * The agent-join form: name, phone and a message, posted to the portal.
 */
public class MoreAgentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_agent);
        findViewById(R.id.more_agent_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(text(R.id.more_agent_name), text(R.id.more_agent_phone),
                        text(R.id.more_agent_content));
            }
        });
    }

    private String text(int id) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit(String name, String phone, String content) {
        // The message may be empty; only name and phone are required.
        if (name.length() == 0 || phone.length() == 0) {
            ToastUtil.show(this, getString(R.string.more_agent_required));
            return;
        }
        Portal.post("agentJoin", new Portal.Callback(this) {
            @Override
            public void onResult(JSONObject result) {
                // A missing success key reads as false, so the portal's message is shown and the
                // form stays open.
                if (result.optBoolean("success")) {
                    ToastUtil.show(MoreAgentActivity.this, getString(R.string.more_agent_done));
                    finish();
                } else {
                    ToastUtil.show(MoreAgentActivity.this, result.optString("message"));
                }
            }
        }, "name", name, "phone", phone, "content", content);
    }
}
