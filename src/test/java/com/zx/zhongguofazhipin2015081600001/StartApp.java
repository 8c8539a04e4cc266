/*
 * Starts the app through AppTest's startApp and walks the activity's decor view depth-first,
 * printing the text of each visible, non-empty TextView in layout order.
 */
package com.zx.zhongguofazhipin2015081600001;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command (see README): launches the app under Robolectric with the portal stand-in and
 * prints what its first screen shows. Its name keeps it out of the test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        print(startApp().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips the whole subtree, so text inside a hidden container is never
        // printed, even where the children themselves are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
