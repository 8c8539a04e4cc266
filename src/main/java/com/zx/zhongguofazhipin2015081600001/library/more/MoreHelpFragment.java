/*
 * Fetches help when its view is built and puts the content field into the text view. As a
 * MyFragment it sets the title bar text to nav_indexO and, binding no buttons, hides them all.
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.MyFragment;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help page: the portal's help content.
 */
public class MoreHelpFragment extends MyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_text, container, false);
        final TextView text = (TextView) view.findViewById(R.id.more_text);
        Portal.get("help", new Portal.Callback(getActivity()) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // A missing content key makes Portal show a data-error toast instead.
                text.setText(result.getString("content"));
            }
        });
        return view;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.nav_indexO);
    }
}
