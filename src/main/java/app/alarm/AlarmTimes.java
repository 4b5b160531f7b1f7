/*
 * Computes when alarms ring. nextTriggerMillis gives the next wall-clock occurrence of an hour and
 * minute, and the one-time helpers use it to find and test a single-shot alarm's ring time.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.model.AlarmRepeatType;

public final class AlarmTimes {
    /**
     * Builds the reference day at hour:minute:00.000 in the default time zone, and a reference of
     * zero or less means now. Example: a reference at 23:30 with 7:00 gives 7:00 the next day,
     * while 23:30 exactly returns the reference unchanged.
     */
    public static long nextTriggerMillis(int hour, int minute, long referenceTimeMillis) {
        long base = referenceTimeMillis > 0L ? referenceTimeMillis : System.currentTimeMillis();
        java.util.Calendar now = java.util.Calendar.getInstance();
        now.setTimeInMillis(base);
        java.util.Calendar tgt = java.util.Calendar.getInstance();
        tgt.set(java.util.Calendar.YEAR, now.get(java.util.Calendar.YEAR));
        tgt.set(java.util.Calendar.MONTH, now.get(java.util.Calendar.MONTH));
        tgt.set(java.util.Calendar.DAY_OF_MONTH, now.get(java.util.Calendar.DAY_OF_MONTH));
        tgt.set(java.util.Calendar.HOUR_OF_DAY, hour);
        tgt.set(java.util.Calendar.MINUTE, minute);
        tgt.set(java.util.Calendar.SECOND, 0);
        tgt.set(java.util.Calendar.MILLISECOND, 0);
        // A time already passed on the reference day rings on the next day.
        if (tgt.getTimeInMillis() < base) {
            tgt.add(java.util.Calendar.DAY_OF_YEAR, 1);
        }
        return tgt.getTimeInMillis();
    }

    /**
     * True only for an enabled ONCE alarm whose ring time is known and has been reached. A ring
     * time that cannot be worked out counts as not expired.
     */
    public static boolean isOneTimeExpired(AlarmItem item) {
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(item, "item");
        if (!item.getEnabled() || item.getRepeatType() != AlarmRepeatType.ONCE) return false;
        Long triggerAt = oneTimeTriggerMillis(item);
        return triggerAt != null && currentTimeMillis >= triggerAt;
    }

    /**
     * Prefers the stored next ring time, then the first occurrence after creation. Returns null
     * for repeating alarms or when neither time is set.
     */
    public static Long oneTimeTriggerMillis(AlarmItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getRepeatType() != AlarmRepeatType.ONCE) return null;
        if (item.getNextRingAtMillis() > 0L) return item.getNextRingAtMillis();
        if (item.getCreatedAtMillis() > 0L) return nextTriggerMillis(item.getHour(), item.getMinute(), item.getCreatedAtMillis());
        return null;
    }
}
