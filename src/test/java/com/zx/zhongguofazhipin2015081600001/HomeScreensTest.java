/*
 * Checks the home screens opened by slots textView_5 to textView_11, each a HomeIntentActivity
 * filled with modules from the portal. A module is read as a heading TextView at index 0 and an
 * item container at index 1, whose first child is a row. describe reduces a module to
 * heading/count/first title. assertModules waits until every module has a filled first row and the
 * count matches, then settles and compares each module with SCREENS.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.zhongguofazhipin2015081600001.base.common.HomeIntentActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreMessageShowActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screens E to K, opened from the More page's module entries. */
public class HomeScreensTest extends AppTest {

    /** Each module as heading/items a row/first title; the pager shows one title a page. */
    private static final String[][] SCREENS = {
            {"焦点/1/春季新品发布", "分类/2/真发", "推荐/1/推荐真发套装"},
            {"焦点/1/春季新品发布", "热门产品/2/热销真发片"},
            {"焦点/1/春季新品发布", "分类/4/真发", "企业/1/许昌华发有限公司"},
            {"焦点/1/春季新品发布", "分类/1/真发", "热门产品/1/热销真发片"},
            {"焦点/1/春季新品发布", "分类/4/真发", "热门资讯/1/出口贸易增长两成", "推荐/3/推荐真发套装",
                    "热门产品/1/热销真发片"},
            {"焦点/1/春季新品发布", "推荐/2/推荐真发套装", "分类/2/真发"},
            {"焦点/1/春季新品发布", "热门资讯/1/出口贸易增长两成", "资讯分类/1/行业动态", "热门产品/2/热销真发片"},
    };

    /**
     * Consumes the started intent, so a following follow or getNextStartedActivity sees only later
     * starts.
     */
    private static HomeIntentActivity openHome(MainActivity main, int slot) {
        click(main, slot);
        return follow(main, HomeIntentActivity.class);
    }

    private static ViewGroup modules(Activity home) {
        return (ViewGroup) home.findViewById(R.id.home_layout);
    }

    private static String describe(ViewGroup module) {
        // This relies on the module layout: child 1 holds the rows, and the first row's child 0 is
        // a TextView.
        ViewGroup items = (ViewGroup) module.getChildAt(1);
        ViewGroup row = (ViewGroup) items.getChildAt(0);
        TextView first = (TextView) row.getChildAt(0);
        // A ViewPager row is counted as 1 because it shows one title a page; any other row gives
        // its child count. For example, a row of four items whose first reads X gives heading/4/X.
        return ((TextView) module.getChildAt(0)).getText() + "/"
                + (row instanceof ViewPager ? 1 : row.getChildCount()) + "/" + first.getText();
    }

    private static void assertModules(final HomeIntentActivity home, final String[] expected) throws Exception {
        waitFor(() -> {
            ViewGroup modules = modules(home);
            for (int i = 0; i < modules.getChildCount(); i++) {
                ViewGroup items = (ViewGroup) ((ViewGroup) modules.getChildAt(i)).getChildAt(1);
                // A module whose item container or first row is still empty has not got its reply
                // yet, so the wait continues.
                if (items.getChildCount() == 0
                        || ((ViewGroup) items.getChildAt(0)).getChildCount() == 0) {
                    return false;
                }
            }
            // The count is compared only after every module is filled, so a screen still adding
            // modules keeps the loop going.
            return modules.getChildCount() == expected.length;
        });
        // Once the count matches, settling gives late replies a chance to add extra modules, which
        // the exact count below would catch.
        settle();
        assertEquals(expected.length, modules(home).getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], describe((ViewGroup) modules(home).getChildAt(i)));
        }
    }

    /** Each screen, also once re-created with its saved state, as after a rotation. */
    @Test
    public void homeScreensStackTheirModules() throws Exception {
        MainActivity main = startApp();
        // Slot order follows SCREENS row by row, so slots[s] must open the screen described by
        // SCREENS[s].
        int[] slots = {R.id.textView_5, R.id.textView_6, R.id.textView_7, R.id.textView_8,
                R.id.textView_9, R.id.textView_10, R.id.textView_11};
        for (int s = 0; s < slots.length; s++) {
            click(main, slots[s]);
            // The controller is kept so that recreate() can save and restore the instance state. A
            // screen that loses or doubles its modules after rotation then fails the second check.
            ActivityController<HomeIntentActivity> home = Robolectric.buildActivity(
                    HomeIntentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            assertModules(home.get(), SCREENS[s]);
            assertModules(home.recreate().get(), SCREENS[s]);
        }
    }

    @Test
    public void homeScreenOpensWithThePortalDown() throws Exception {
        // The server is stopped before the app starts, so every request fails. The screen must
        // show a toast beginning with the fixed error prefix and still build the first screen's
        // three module shells, each with no items.
        portal.stop();
        HomeIntentActivity home = openHome(startApp(), R.id.textView_5);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        ViewGroup modules = modules(home);
        assertEquals(3, modules.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(0, ((ViewGroup) ((ViewGroup) modules.getChildAt(i)).getChildAt(1)).getChildCount());
        }
    }

    @Test
    public void searchBoxAndScanButton() {
        HomeIntentActivity home = openHome(startApp(), R.id.textView_5);
        // The title bar's search entry must start MoreSearchActivity.
        assertTrue(shown(home, R.id.title_search));
        click(home, R.id.title_search);
        assertEquals(MoreSearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.title_scan);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // A cancelled scan must start nothing. A successful scan passes its "result" extra on to a
        // MoreMessageShowActivity that shows it unchanged.
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.title_scan);
        scan = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "http://portal.example/p/1"));
        MoreMessageShowActivity message = follow(home, MoreMessageShowActivity.class);
        assertEquals("http://portal.example/p/1", text(message, R.id.more_text));
    }
}
