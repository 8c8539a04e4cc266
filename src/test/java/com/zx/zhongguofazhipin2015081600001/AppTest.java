/*
 * Base class for the Robolectric tests. Each test gets a new PortalServer, and AppContext's
 * portalUrl is pointed at it before anything runs; the server is stopped afterwards. Replies
 * arrive in real time, while Robolectric's main looper runs only when told to. For that reason the
 * helpers advance the looper by hand: waitFor polls until a condition holds, settle runs for a
 * fixed span, and click idles right after the click.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zx.zhongguofazhipin2015081600001.application.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import portal.PortalServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the portal stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        // Port 0 is passed so the server's real address has to be read back through url().
        portal = new PortalServer(0);
        AppContext.getInstance().portalUrl = portal.url();
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Lets the main thread run until the condition holds, for 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs due main-thread tasks over 10 ms of looper time, then sleeps 10 ms
            // of real time so that replies can be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that becomes true on the
            // last round still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Lets the main thread run for a while, for checks that nothing happens. */
    protected static void settle() throws Exception {
        // 30 rounds of 10 ms idle plus 10 ms sleep give about 300 ms of each, long enough for an
        // unwanted reply to show before the caller asserts that it is absent.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one has asked for, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // This consumes the intent, so later calls see only later starts; if nothing was started,
        // the next line fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling at once makes whatever the click posted visible to the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
