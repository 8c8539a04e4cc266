/*
 * Creates a module page from three arguments set by with: the portal act, a heading string
 * resource and a style letter. It then requests the act's list and adds one title per item.
 * Subclasses pick the arguments in their newInstance and may override showItems to lay out the
 * same list differently.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;
import com.zx.zhongguofazhipin2015081600001.base.core.Portal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A content module of the home screens: a heading over the titles of the items that the portal
 * lists for the module's act. The style sets the items a row: A one, B two, C three, D four.
 */
public class ModuleFragment extends Fragment {
    private static final String STYLES = "ABCD";

    /**
     * The arguments go in a Bundle so they survive the fragment being re-created by the framework.
     */
    static <T extends ModuleFragment> T with(T fragment, String act, int heading, String style) {
        Bundle args = new Bundle();
        args.putString("act", act);
        args.putInt("heading", heading);
        args.putString("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.home_module, container, false);
        ((TextView) view.findViewById(R.id.module_heading)).setText(getArguments().getInt("heading"));
        Portal.get(getArguments().getString("act"), new Portal.Callback(getActivity()) {
            @Override
            public void onResult(JSONObject result) throws JSONException {
                // The answer can arrive after this view is gone; without this check, items would
                // be added to a detached layout.
                if (getView() != null) {
                    showItems((LinearLayout) view.findViewById(R.id.module_items),
                            result.getJSONArray("list"));
                }
            }
        });
        return view;
    }

    protected void showItems(LinearLayout items, JSONArray list) throws JSONException {
        // The position of the style letter in ABCD, plus one: B gives 2 and D gives 4.
        int perRow = STYLES.indexOf(getArguments().getString("style")) + 1;
        LinearLayout row = null;
        for (int i = 0; i < list.length(); i++) {
            // Starts a new row every perRow items. With style C and 7 items, rows start at 0, 3
            // and 6, and the last row holds one item.
            if (i % perRow == 0) {
                row = new LinearLayout(getActivity());
                // A weight sum of perRow, with width 0 and weight 1 per title, gives each title an
                // equal share. A short last row therefore keeps the same column widths; under C, a
                // single title takes a third of the row.
                row.setWeightSum(perRow);
                items.addView(row);
            }
            TextView title = new TextView(getActivity());
            title.setText(list.getJSONObject(i).getString("title"));
            title.setPadding(16, 16, 16, 16);
            row.addView(title, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
