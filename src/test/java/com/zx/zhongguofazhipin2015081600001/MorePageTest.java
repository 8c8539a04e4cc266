/*
 * Checks the More page that MainActivity opens on: title, version, fixed entries, module slots
 * built from the settings, the FAQ entry, sharing and the back button. Some tests change
 * AppContext's settings or moduleConfig and then start a new MainActivity, so the page reads them
 * at creation.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.content.Intent;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;
import com.zx.zhongguofazhipin2015081600001.base.common.HomeIntentActivity;
import com.zx.zhongguofazhipin2015081600001.base.common.ProgressWebViewActivity;
import com.zx.zhongguofazhipin2015081600001.entity.ModuleConfig;
import com.zx.zhongguofazhipin2015081600001.library.home.HomeEFragment;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreContactUsActivity;

import org.junit.Test;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the More page's own jobs. */
public class MorePageTest extends AppTest {

    @Test
    public void startsOnTheMorePage() {
        MainActivity main = startApp();
        // The app must open straight on the More page, showing version 1.0.
        assertEquals("更多", text(main, R.id.title_text));
        assertEquals("当前版本：1.0", text(main, R.id.more_version));
        for (int id : new int[]{R.id.more_scan_relativelayout, R.id.more_shake_relativelayout,
                R.id.more_nearby_relativelayout, R.id.more_search_relativelayout, R.id.textView_1}) {
            assertTrue(shown(main, id));
        }
        // textView_1 is the fixed update-check entry, and its label is checked as well as its
        // visibility.
        assertEquals("检查更新", text(main, R.id.textView_1));
    }

    @Test
    public void moduleEntriesFollowTheSettings() {
        MainActivity main = startApp();
        String[] labels = {"联系我们", "代理加盟", "常见问题", "首页E", "首页F", "首页G", "首页H", "首页I",
                "首页J", "首页K"};
        int[] slots = {R.id.textView_2, R.id.textView_3, R.id.textView_4, R.id.textView_5,
                R.id.textView_6, R.id.textView_7, R.id.textView_8, R.id.textView_9, R.id.textView_10,
                R.id.textView_11};
        // Slots textView_2 to textView_11 must each show their label and a top drawable, index 1
        // of the compound drawables. With only ten labels, textView_12 must stay hidden.
        for (int i = 0; i < slots.length; i++) {
            TextView slot = (TextView) main.findViewById(slots[i]);
            assertEquals(labels[i], slot.getText().toString());
            assertTrue(shown(main, slots[i]));
            assertNotNull(slot.getCompoundDrawables()[1]);
        }
        assertFalse(shown(main, R.id.textView_12));

        click(main, R.id.textView_2);
        assertEquals(MoreContactUsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.textView_5);
        HomeIntentActivity home = follow(main, HomeIntentActivity.class);
        // A home slot must open a HomeIntentActivity whose container holds that module's fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_intent_container)
                instanceof HomeEFragment);

        // a module switched off, or one whose class is not in the build, takes no slot
        AppContext.getInstance().settings.remove("module_homeE");
        // Turning module_shop on adds no slot, so the only change is the removal. Every later
        // module moves up one slot, and the last used slot, textView_11, is hidden.
        AppContext.getInstance().settings.setProperty("module_shop", "true");
        main = startApp();
        assertEquals("首页F", text(main, R.id.textView_5));
        assertFalse(shown(main, R.id.textView_11));
    }

    @Test
    public void faqOpensTheSubsitesPage() {
        // With an empty ModuleConfig, textView_4 is still the FAQ entry but opens a web page. The
        // loaded address must carry the sysConfigView action and end with the subsite code.
        AppContext.getInstance().moduleConfig = new ModuleConfig(new Properties());
        MainActivity main = startApp();
        assertEquals("常见问题", text(main, R.id.textView_4));
        click(main, R.id.textView_4);
        ProgressWebViewActivity web = follow(main, ProgressWebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://portal.example/mobile.do?act=sysConfigView"));
        assertTrue(url, url.endsWith("&subsiteCode=2015081600001"));
    }

    @Test
    public void shareSendsTheDownloadAddress() {
        MainActivity main = startApp();
        assertTrue(shown(main, R.id.title_share));
        click(main, R.id.title_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT. Its text must be a
        // fixed prefix followed by AppContext's downloadUrl.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("门户下载地址：" + AppContext.getInstance().downloadUrl,
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("门户", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backFollowsTheSetting() {
        MainActivity main = startApp();
        assertTrue(shown(main, R.id.title_back));
        click(main, R.id.title_back);
        // Back finishes the More page itself. Once show_back_button is "false", a new start hides
        // the button.
        assertTrue(main.isFinishing());

        AppContext.getInstance().settings.setProperty("show_back_button", "false");
        assertFalse(shown(startApp(), R.id.title_back));
    }
}
