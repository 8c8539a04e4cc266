/*
 * Each test may first change the portal that AppTest holds, either its version record or stopping
 * it, and then calls startApp. It then clicks R.id.textView_1 and waits for one of two outcomes:
 * the fragment tagged "update", or a toast.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More page's check for updates. */
public class UpdateCheckTest extends AppTest {

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
    }

    private static AlertDialog checkForUpdate(final MainActivity main) throws Exception {
        click(main, R.id.textView_1);
        // Both the fragment and its Dialog must exist before the cast below. waitFor polls because
        // the answer arrives after the click returns.
        waitFor(() -> dialog(main) != null && dialog(main).getDialog() != null);
        return (AlertDialog) dialog(main).getDialog();
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        MainActivity main = startApp();
        AlertDialog offer = checkForUpdate(main);
        assertTrue(dialog(main).isCancelable());
        assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
        assertEquals("新增附近企业\n修复已知问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://portal.example/download.do?version=2.0", download.getDataString());

        // A second check opens a fresh dialog. Its negative button must remove the fragment and
        // start nothing. The null check below holds because getNextStartedActivity already
        // consumed the download intent above.
        checkForUpdate(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertNull(dialog(main));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameVersionSaysSo() throws Exception {
        // This relies on 1 matching the installed app's versionCode, so the check shows a toast
        // instead of a dialog.
        portal.data.getJSONObject("version").put("versionCode", 1);
        MainActivity main = startApp();
        click(main, R.id.textView_1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(main));
    }

    @Test
    public void unreachablePortalGivesTheReason() throws Exception {
        // With the portal stopped before launch, the request fails. Only the toast's prefix is
        // asserted, because the reason that follows depends on the failure.
        portal.stop();
        MainActivity main = startApp();
        click(main, R.id.textView_1);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误："));
        assertNull(dialog(main));
    }
}
