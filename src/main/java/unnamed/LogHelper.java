/*
 * Sends debug-level lines to the Android log, all under one fixed tag.
 */
package unnamed;

import android.util.Log;

public class LogHelper {
    private static final String TAG = "portal";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
