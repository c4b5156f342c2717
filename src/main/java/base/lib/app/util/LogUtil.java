/*
 * Thin wrappers over Log: log writes debug lines under the caller's tag, and print writes info
 * lines under a fixed tag. String.valueOf turns a null message into "null".
 */
package base.lib.app.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void print(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
