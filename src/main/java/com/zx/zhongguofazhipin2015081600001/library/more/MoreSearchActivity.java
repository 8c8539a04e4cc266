/*
 * Flow starts in onCreate, which finds the keyword field and the result list and wires the button
 * to search. search refuses an empty keyword with a toast; otherwise it sends the keyword to the
 * portal's "search" action. When the reply arrives, the callback reads the "list" array and builds
 * a fresh adapter from each entry's "title".
 */
package com.zx.zhongguofazhipin2015081600001.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;

/**
 * Searches the portal's content for a keyword and lists the titles found.
 */
public class MoreSearchActivity extends Activity {
    private EditText keywordText;
    private ListView resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_search);
        keywordText = (EditText) findViewById(R.id.more_search_keyword);
        resultList = (ListView) findViewById(R.id.more_list);
        findViewById(R.id.more_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a keyword made only of spaces counts as empty, so it is
                // never sent.
                search(keywordText.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (keyword.length() == 0) {
            ToastUtil.show(this, getString(R.string.more_search_empty));
            return;
        }
        Portal.get("search", new Portal.Callback(this) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                JSONArray hits = result.getJSONArray("list");
                // With no hits the code still falls through and sets an empty adapter, so the
                // earlier results are cleared as well as the toast being shown.
                if (hits.length() == 0) {
                    ToastUtil.show(MoreSearchActivity.this, getString(R.string.more_search_none));
                }
                // Titles keep the reply's order; a hit without "title" throws JSONException from
                // getString.
                List<String> titles = new ArrayList<String>();
                for (int i = 0; i < hits.length(); i++) {
                    titles.add(hits.getJSONObject(i).getString("title"));
                }
                // A new adapter on every reply replaces the whole list rather than adding to it.
                resultList.setAdapter(new ArrayAdapter<String>(MoreSearchActivity.this,
                        android.R.layout.simple_list_item_1, titles));
            }
        }, "keyword", keyword);
    }
}
