/*
 * Formats the message with its arguments in the US locale and logs it under one fixed tag, at
 * error or debug level.
 */
package util;

import android.util.Log;

import java.util.Locale;

/** Logging with String.format arguments. */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }
}
