/*
 * Drives each screen that the More page opens (scan, shake, nearby, search, contact, agent join
 * and help) against the test portal. Scan and shake return a value: their result code and intent
 * are handed back to MainActivity, which must then open a MoreMessageShowActivity showing the
 * text. Some tests first prepare Robolectric's system services, such as a sensor, a permission, a
 * location or a SIM country, before starting the app.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.zhongguofazhipin2015081600001.application.AppContext;
import com.zx.zhongguofazhipin2015081600001.base.common.HomeIntentActivity;
import com.zx.zhongguofazhipin2015081600001.entity.ModuleConfig;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreAgentActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreContactUsActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreMessageShowActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreNearbyActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreSearchActivity;
import com.zx.zhongguofazhipin2015081600001.library.more.MoreShakeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the More page opens. */
public class MoreScreensTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static ListAdapter list(Activity activity) {
        return ((ListView) activity.findViewById(R.id.more_list)).getAdapter();
    }

    /**
     * The cast to Spanned holds only once links have been added to the text; plain String text
     * would fail it.
     */
    private static URLSpan[] links(Activity activity) {
        CharSequence text = ((TextView) activity.findViewById(R.id.more_text)).getText();
        return ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
    }

    /** Hands the finished activity's result back to the More page and opens what it starts. */
    private static MoreMessageShowActivity returnTo(MainActivity main, Intent request, Activity done) {
        // The More page never gets the result by itself here, so code and intent are copied from
        // the finished activity's shadow.
        shadowOf(main).receiveResult(request, shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        return follow(main, MoreMessageShowActivity.class);
    }

    @Test
    public void scanShowsTheCodesContent() {
        MainActivity main = startApp();
        click(main, R.id.more_scan_relativelayout);
        // peek leaves the intent queued for follow; the copy is needed later as the request passed
        // to receiveResult.
        Intent request = shadowOf(main).peekNextStartedActivity();
        CaptureActivity scanner = follow(main, CaptureActivity.class);
        // The scanner's content view must hold a form with a text field at child 0 and a submit
        // button at child 1.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(1).performClick();
        // Submitting an empty field must leave the scanner open.
        assertFalse(scanner.isFinishing());

        ((EditText) form.getChildAt(0)).setText("http://portal.example/p/7");
        form.getChildAt(1).performClick();
        assertTrue(scanner.isFinishing());
        MoreMessageShowActivity message = returnTo(main, request, scanner);
        assertEquals("http://portal.example/p/7", text(message, R.id.more_text));
        // The shown address must be turned into exactly one link.
        assertEquals(1, links(message).length);
    }

    @Test
    public void shakeFetchesAMessage() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no accelerometer by default, so one is added before the app starts,
        // where getDefaultSensor would otherwise find nothing.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity main = startApp();
        click(main, R.id.more_shake_relativelayout);
        Intent request = shadowOf(main).peekNextStartedActivity();
        final MoreShakeActivity shake = follow(main, MoreShakeActivity.class);

        // (1, 0, 9.8) is about 1.005 g, below 2.5, so nothing must happen during settle. (30, 12,
        // 9.8) is about 3.44 g and must start a request.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{1f, 0f, 9.8f}).build());
        settle();
        assertFalse(shake.isFinishing());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[]{30f, 12f, 9.8f}).build());
        waitFor(shake::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shake).getResultCode());
        String shown = text(returnTo(main, request, shake), R.id.more_text);
        // Any entry of the portal's shake data is accepted, so the shown text only has to occur in
        // that array.
        assertTrue(shown, portal.data.getJSONArray("shake").toString().contains(shown));
    }

    @Test
    public void nearbyListsNearestFirst() throws Exception {
        // With the permission granted but no known location, the screen must toast the fixed
        // no-location message and never set an adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        click(main, R.id.more_nearby_relativelayout);
        MoreNearbyActivity none = follow(main, MoreNearbyActivity.class);
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(list(none));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.75);
        here.setLongitude(113.63);
        // After a GPS fix is set, a fresh screen must list three rows, each of the form name, two
        // spaces, whole metres, unit, ordered by strictly growing distance.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(main, R.id.more_nearby_relativelayout);
        final MoreNearbyActivity nearby = follow(main, MoreNearbyActivity.class);
        waitFor(() -> list(nearby) != null);
        assertEquals(3, list(nearby).getCount());
        String[] order = {"郑州发饰商行", "许昌华发有限公司", "青岛假发工厂"};
        long last = -1;
        for (int i = 0; i < 3; i++) {
            String row = (String) list(nearby).getItem(i);
            assertTrue(row, row.startsWith(order[i] + "  ") && row.endsWith("米"));
            // The distance sits between the name with its two spaces and the final unit character.
            // For example, name, two spaces, 1200 and the unit yields 1200.
            long metres = Long.parseLong(row.substring(order[i].length() + 2, row.length() - 1));
            assertTrue(metres > last);
            last = metres;
        }
    }

    @Test
    public void searchListsTheKeywordsHits() throws Exception {
        MainActivity main = startApp();
        click(main, R.id.more_search_relativelayout);
        final MoreSearchActivity search = follow(main, MoreSearchActivity.class);
        // An empty keyword must toast and send nothing, so after settling the list still has no
        // adapter.
        click(search, R.id.more_search_button);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(list(search));

        type(search, R.id.more_search_keyword, "真发");
        click(search, R.id.more_search_button);
        waitFor(() -> list(search) != null);
        // "真发" must match exactly two titles, in the portal's order.
        assertEquals(2, list(search).getCount());
        assertEquals("推荐真发套装", list(search).getItem(0));
        assertEquals("热销真发片", list(search).getItem(1));

        type(search, R.id.more_search_keyword, "无此内容");
        click(search, R.id.more_search_button);
        // A keyword with no hits yields an empty adapter rather than none, so the wait is for a
        // count of 0 before the no-result toast is checked.
        waitFor(() -> list(search).getCount() == 0);
        assertEquals("没有找到相关内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsFromTheFixedAndTheModuleEntry() throws Exception {
        // phone numbers are linked as numbers of the SIM's country
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        // The first page uses the default module config and the second an empty one; textView_2
        // must be the contact entry in both, and both started intents are followed in the loop.
        MainActivity main = startApp();
        click(main, R.id.textView_2);
        AppContext.getInstance().moduleConfig = new ModuleConfig(new Properties());
        MainActivity plain = startApp();
        click(plain, R.id.textView_2);
        for (Activity page : new Activity[]{main, plain}) {
            final MoreContactUsActivity contact = follow(page, MoreContactUsActivity.class);
            waitFor(() -> text(contact, R.id.more_text).length() > 0);
            assertEquals("门户客服中心\n0374-5551234\n河南省许昌市建安大道1号", text(contact, R.id.more_text));
            // The first link must be the phone number as a tel: address without its separator.
            assertEquals("tel:03745551234", links(contact)[0].getURL());
        }
    }

    @Test
    public void agentJoinPostsTheForm() throws Exception {
        MainActivity main = startApp();
        click(main, R.id.textView_3);
        final MoreAgentActivity agent = follow(main, MoreAgentActivity.class);
        type(agent, R.id.more_agent_name, "张三");
        // With only a name filled in, submit must toast and post nothing, which is checked after
        // settling through the server's empty agentJoin array.
        click(agent, R.id.more_agent_submit);
        assertEquals("请填写姓名和电话", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, portal.data.getJSONArray("agentJoin").length());

        type(agent, R.id.more_agent_phone, "13800000000");
        type(agent, R.id.more_agent_content, "想在郑州代理");
        click(agent, R.id.more_agent_submit);
        // A complete form is posted once, and the screen finishes; the stored entry must hold the
        // three typed fields unchanged.
        waitFor(agent::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray stored = portal.data.getJSONArray("agentJoin");
        assertEquals(1, stored.length());
        assertEquals("张三", stored.getJSONObject(0).getString("name"));
        assertEquals("13800000000", stored.getJSONObject(0).getString("phone"));
        assertEquals("想在郑州代理", stored.getJSONObject(0).getString("content"));
    }

    @Test
    public void helpShowsThePortalsContent() throws Exception {
        MainActivity main = startApp();
        click(main, R.id.textView_4);
        // Under the default config, textView_4 opens a HomeIntentActivity titled with the entry
        // label, and its text must be the portal's help content unchanged.
        final HomeIntentActivity help = follow(main, HomeIntentActivity.class);
        assertEquals("常见问题", text(help, R.id.title_text));
        waitFor(() -> text(help, R.id.more_text).length() > 0);
        assertEquals(portal.data.getJSONObject("help").getString("content"), text(help, R.id.more_text));
    }
}
