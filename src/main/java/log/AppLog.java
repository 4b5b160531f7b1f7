package log;

import android.util.Log;

/**
 * Logging for the OTA and Bluetooth code. The *IfEnabled and logIf forms log only when their flag
 * is set.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void infoIfEnabled(String msg, boolean enabled) {
        if (enabled) {
            info(msg);
        }
    }

    public static void errorIfEnabled(String msg, boolean enabled) {
        if (enabled) {
            error(msg);
        }
    }

    public static void logIf(String msg, boolean enabled) {
        if (enabled) {
            debug(msg);
        }
    }
}
