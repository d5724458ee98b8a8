/*
 * Writes debug and error messages to logcat under the single tag "AppLogger", which tests match
 * on.
 */
package app.mobile.core.common.lib.utils;

import android.util.Log;

/**
 * 描述：应用日志，输出到 logcat
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
