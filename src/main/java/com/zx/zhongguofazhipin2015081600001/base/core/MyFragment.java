/*
 * Lets each page set up the shared title bar through overridable hooks. onActivityCreated, which
 * runs once the host activity's views exist, looks up the bar's views by id. It hands each button
 * to its bind hook, which attaches listeners and returns whether the button is shown. The hosting
 * layout must contain title_text, title_back, title_share, title_search and title_scan. Because
 * every default returns false, a page that overrides nothing hides all four buttons.
 */
package com.zx.zhongguofazhipin2015081600001.base.core;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;

/**
 * A page that owns the title bar of the activity hosting it. Once the activity's views exist, a
 * MyFragment that is not nested in another fragment sets the title and shows each title bar
 * button whose bind hook returns true; the other buttons are hidden.
 */
public class MyFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A nested fragment leaves the bar to its outer page, so only the outermost page sets it.
        if (getParentFragment() != null) {
            return;
        }
        Activity activity = getActivity();
        if (getTitle() != null) {
            ((TextView) activity.findViewById(R.id.title_text)).setText(getTitle());
        }
        ImageButton back = (ImageButton) activity.findViewById(R.id.title_back);
        show(back, bindBackButton(back));
        ImageButton share = (ImageButton) activity.findViewById(R.id.title_share);
        show(share, bindShareButton(share));
        TextView search = (TextView) activity.findViewById(R.id.title_search);
        show(search, bindSearchButton(search));
        ImageButton scan = (ImageButton) activity.findViewById(R.id.title_scan);
        show(scan, bindScanButton(scan));
    }

    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** The title bar's text, or null to leave it as it is. */
    protected String getTitle() {
        return null;
    }

    /**
     * Override to attach a listener and return true to show the button; returning false hides it.
     * The other three hooks follow the same rule.
     */
    protected boolean bindBackButton(ImageButton backButton) {
        return false;
    }

    protected boolean bindShareButton(ImageButton shareButton) {
        return false;
    }

    protected boolean bindSearchButton(TextView searchButton) {
        return false;
    }

    protected boolean bindScanButton(ImageButton scanButton) {
        return false;
    }
}
