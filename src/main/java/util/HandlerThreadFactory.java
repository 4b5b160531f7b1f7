package util;

import android.os.HandlerThread;

import com.yc.utesdk.log.LogUtils;

/**
 * Background threads for the band's packet senders, and the log step that ends a message with a
 * number.
 */
public final class HandlerThreadFactory {

    /** A started HandlerThread of that name, so its looper is ready. */
    public static HandlerThread create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Appends the value to the message and logs it: "count=", 3 logs "count=3". */
    public static void appendAndLog(StringBuilder builder, int value) {
        builder.append(value);
        LogUtils.i(builder.toString());
    }
}
