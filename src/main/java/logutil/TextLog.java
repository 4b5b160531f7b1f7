package logutil;

import log.AppLog;

public final class TextLog {

    /** Appends the value to the text and logs it. */
    public static void logValue(StringBuilder builder, int value) {
        AppLog.debug(builder.append(value).toString());
    }

    public static void log(StringBuilder builder, int value) {
        logValue(builder, value);
    }
}
