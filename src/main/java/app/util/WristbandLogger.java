package app.util;

import android.util.Log;

import java.util.Locale;

/**
 * Log output of the band connection and sync code under one tag; the format forms take
 * String.format arguments.
 */
public final class WristbandLogger {
    private static final String TAG = "Wristband";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, String.format(Locale.US, format, args));
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String format, Object... args) {
        Log.d(TAG, String.format(Locale.US, format, args));
    }

    /** Logs at the given android.util.Log priority, with the throwable's stack trace when there is one. */
    public static void log(int priority, Throwable throwable, String msg) {
        Log.println(priority, TAG, throwable == null ? msg : msg + '\n' + Log.getStackTraceString(throwable));
    }
}
