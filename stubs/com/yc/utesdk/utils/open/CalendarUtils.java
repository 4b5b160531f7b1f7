// Stand-in for com.yc.utesdk (the UTE wristband SDK, not served here): only the members the project calls.
package com.yc.utesdk.utils.open;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Dates as the SDK writes them: calendar "yyyyMMdd", calendar time "yyyyMMddHHmm". */
public class CalendarUtils {

    public static String getCalendar() {
        return getCalendar(0);
    }

    /** The date dayOffset days from today (negative for past days). */
    public static String getCalendar(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    /** Minutes since midnight on the phone clock. */
    public static int getPhoneCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** The day and minute of day joined as "yyyyMMddHHmm". */
    public static String getCalendarTime(String calendar, int minuteOfDay) {
        return String.format(Locale.US, "%s%02d%02d", calendar, minuteOfDay / 60, minuteOfDay % 60);
    }
}
