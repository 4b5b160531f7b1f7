/*
 * Converts a day offset and a time string into epoch milliseconds through DateUtils.
 */
package app.device.sdk;

import app.ui.DateUtils;

public final class TimeUtils {
    public static final long toTimestamp(Integer daysDiff, String timeString) {
        // If either input is null, the current time is returned instead of failing.
        if (timeString == null || daysDiff == null) {
            return System.currentTimeMillis();
        }
        long timestampKey = DateUtils.buildTimestampKey(daysDiff.intValue(), timeString);
        return DateUtils.parseDateMillis(String.valueOf(timestampKey), "");
    }
}
