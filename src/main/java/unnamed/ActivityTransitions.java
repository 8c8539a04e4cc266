/*
 * Swaps the default window animation for the system fade pair; overridePendingTransition affects
 * only the start or finish just requested.
 */
package unnamed;

import android.app.Activity;

/**
 * The transition played after a module page is started.
 */
public class ActivityTransitions {
    public static void apply(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
