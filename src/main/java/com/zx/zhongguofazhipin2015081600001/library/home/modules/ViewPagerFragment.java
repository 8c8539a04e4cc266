/*
 * Replaces the rows of ModuleFragment with a swipeable pager, one page per banner item. It keeps
 * the base class's heading and its fetch of act=banner.
 */
package com.zx.zhongguofazhipin2015081600001.library.home.modules;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.R;

import org.json.JSONArray;

/**
 * The banner module: one banner title a page, in a pager of fixed height.
 */
public class ViewPagerFragment extends ModuleFragment {
    /**
     * The fixed height in dp; showItems multiplies it by the screen density, so 160 at density 2.0
     * gives 320 pixels.
     */
    private static final int HEIGHT_DP = 160;

    public static ViewPagerFragment newInstance() {
        return with(new ViewPagerFragment(), "banner", R.string.module_banner, "A");
    }

    @Override
    protected void showItems(LinearLayout items, final JSONArray list) {
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.length();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                // A missing title leaves that page blank instead of failing the whole list.
                page.setText(list.optJSONObject(position).optString("title"));
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container, so views do not pile up as
                // the user swipes.
                container.removeView((View) object);
            }
        });
        items.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (HEIGHT_DP * getResources().getDisplayMetrics().density)));
    }
}
