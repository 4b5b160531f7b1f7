/*
 * Parses and formats date-time strings and epoch-millisecond timestamps for display, using
 * SimpleDateFormat with the default locale. parseDate is the shared entry point: it returns null
 * instead of throwing on bad input. Most other methods try patterns through it in turn, moving to
 * the next pattern or a default value on null. isToday and isYesterday compare calendar days by
 * formatting both instants as yyyy-MM-dd strings, and formatTimestamp and formatRelativeTime
 * choose a format from them. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package app.ui;



import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DateUtils {
    /**
     * Returns an empty string for blank raw input, or when normalizeTime yields "--:--". Otherwise
     * it joins a 12-hour clock time from normalizeTime with a date taken from raw, or from
     * fallbackDate when raw holds no date.
     */
    public static String formatTimeAndDate(String raw, String fallbackDate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fallbackDate, "fallbackDate");
        if (kotlin.text.StringsKt.isBlank(raw)) {
            return "";
        }
        String normalizeTime = normalizeTime(raw);
        if (kotlin.jvm.internal.Intrinsics.areEqual(normalizeTime, "--:--")) {
            return "";
        }
        // The date part is chosen in order: raw parsed with seconds, then raw parsed without
        // seconds, then fallbackDate parsed as yyyy-MM-dd, then fallbackDate as it stands.
        String yMd = "";
        Date date = parseDate(raw, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            yMd = formatDate("", date);
        } else {
            Date date2 = parseDate(raw, "yyyy-MM-dd HH:mm");
            if (date2 != null) {
                yMd = formatDate("", date2);
            } else {
                Date parseDate = parseDate(fallbackDate, "yyyy-MM-dd");
                String formatDate = parseDate != null ? formatDate("", parseDate) : null;
                if (formatDate != null) {
                    yMd = formatDate;
                } else {
                    yMd = fallbackDate;
                }
            }
        }
        // The hour is the text before the first colon of the normalized time, so "17:05" gives 17.
        // Text that is not an integer gives hour 0, which becomes 12 below.
        Integer beforeDelimiter = kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.substringBefore(normalizeTime, ":", normalizeTime));
        int hour = beforeDelimiter != null ? beforeDelimiter : 0;
        String str = hour >= 12 ? "" : "";
        // Convert to a 12-hour clock
        if (hour == 0) {
            hour = 12;
        } else if (hour > 12) {
            // Worked values: 0 becomes 12, 12 stays 12, 17 becomes 5.
            hour -= 12;
        }
        // The minutes are the text after the first colon, or "00" when there is no colon.
        return String.format(Locale.getDefault(), "", new Object[]{hour, kotlin.text.StringsKt.substringAfter(normalizeTime, ":", "00"), str, yMd});
    }

    /**
     * Blank input gives "--:--". Otherwise it tries the two yyyy-MM-dd patterns and a third
     * pattern in turn and formats the first that parses. If none parses, the first five characters
     * of raw are returned unchanged.
     */
    public static String normalizeTime(String raw) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(raw, "raw");
        if (kotlin.text.StringsKt.isBlank(raw)) {
            return "--:--";
        }
        for (Object pattern : kotlin.collections.ArraysKt.asList(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", ""})) {
            Date date = parseDate(raw, (String) pattern);
            if (date != null) {
                return formatDate("", date);
            }
        }
        return kotlin.text.StringsKt.take(raw, 5);
    }

    /**
     * The pattern is used as given. An invalid pattern makes the SimpleDateFormat constructor
     * throw IllegalArgumentException.
     */
    public static String formatDate(String pattern, Date date) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pattern, "format");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String format = simpleDateFormat.format(date);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Zero or negative timestamps give an empty string. Otherwise the pattern depends on whether
     * the instant falls on today's date.
     */
    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return isToday(timestamp) ? formatDate("", new Date(timestamp)) : formatDate("", new Date(timestamp));
    }

    /**
     * Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). Subtracting 1
     * therefore indexes the seven-entry arrays starting from Sunday.
     */
    public static String getWeekdayName(long timestamp, boolean shortForm) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        String[] names = shortForm ? new String[]{"", "", "", "", "", "", ""} : new String[]{"", "", "", "", "", "", ""};
        return names[instance.get(7) - 1];
    }

    /**
     * Sorts the age of timestamp into buckets: under 60 seconds, under 60 minutes (the minute
     * count), today, yesterday, earlier this week (with the weekday name), and older. Future
     * timestamps have a negative age and fall into the first bucket. Integer division truncates,
     * so 119 seconds counts as 1 minute.
     */
    public static String formatRelativeTime(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        long seconds = (currentTimeMillis - timestamp) / 1000;
        long minutes = seconds / 60;
        String str = "";
        if (seconds < 60) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "";
        } else if (isToday(timestamp)) {
            return formatDate(str, new Date(timestamp));
        } else {
            if (isYesterday(timestamp)) {
                return "" + formatDate(str, new Date(timestamp));
            }
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timestamp);
            // Time elapsed since Monday of the current week, in whole days
            long weekOffset = (long)((((Calendar.getInstance().get(7) - 2) + 7) % 7) * 24 * 60 * 60 * 1000);
            if (timestamp < currentTimeMillis - weekOffset) {
                Calendar then = Calendar.getInstance();
                then.setTimeInMillis(timestamp);
                Calendar now = Calendar.getInstance();
                // Field 1 is Calendar.YEAR.
                if (now.get(1) == then.get(1)) {
                    return formatDate(str, new Date(timestamp));
                }
                return formatDate(str, new Date(timestamp));
            }
            return ("" + getWeekdayName(timestamp, true) + str + formatDate(str, new Date(timestamp)));
        }
    }

    /**
     * Field 5 is Calendar.DAY_OF_MONTH. Adding 1 rolls over month and year ends, so Dec 31 becomes
     * Jan 1.
     */
    public static Date nextDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, 1);
        Date time = instance.getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }

    /**
     * Maps each integer in list to a date label. Empty input gives an empty list. If calendar does
     * not parse, or the values never decrease, every entry gets calendar itself. Otherwise entries
     * before the first decrease get a label for the day before calendar, and later entries get
     * calendar. For example, [1380, 1430, 30, 90] gives previous, previous, calendar, calendar.
     */
    public static List buildDateLabels(String calendar, ArrayList list) {
        String str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "calendar");
        if (list.isEmpty()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        Date date = parseDate(calendar, "");
        if (date == null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Number) it.next()).intValue();
                arrayList.add(calendar);
            }
            return arrayList;
        }
        // Look for any value that is smaller than the one before it
        boolean hasDrop = false;
        // zipWithNext pairs each value with the next one, so [a, b, c] gives (a, b) and (b, c). A
        // single-element list gives no pairs and therefore no drop.
        Iterable pairs = (Iterable) kotlin.collections.CollectionsKt.zipWithNext(list);
        if (!(pairs instanceof Collection) || !((Collection) pairs).isEmpty()) {
            Iterator pairIterator = pairs.iterator();
            while (pairIterator.hasNext()) {
                kotlin.Pair pair = (kotlin.Pair) pairIterator.next();
                int previous = ((Number) pair.getFirst()).intValue();
                if (((Number) pair.getSecond()).intValue() < previous) {
                    hasDrop = true;
                    break;
                }
            }
        }
        if (!hasDrop) {
            ArrayList sameDayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator sameDayIterator = list.iterator();
            while (sameDayIterator.hasNext()) {
                ((Number) sameDayIterator.next()).intValue();
                sameDayList.add(calendar);
            }
            return sameDayList;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, -1);
        Date time = instance.getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        String yMd = formatDate("", time);
        // Entries before the first drop belong to the previous day, the rest to the given day
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        int i = 0;
        // Once set, passedDrop stays true, so a later rise does not switch back: [5, 3, 4] is
        // labelled previous, calendar, calendar.
        boolean passedDrop = false;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = i + 1;
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) next).intValue();
            if (i > 0) {
                int previousIndex = i - 1;
                if (intValue < ((Number) list.get(previousIndex)).intValue()) {
                    passedDrop = true;
                }
            }
            if (passedDrop) {
                str = calendar;
            } else {
                str = yMd;
            }
            arrayList.add(str);
            i = nextIndex;
        }
        return arrayList;
    }

    /**
     * Joins calendar, a time built from minuteOfDay split into hours (minuteOfDay / 60) and
     * minutes (minuteOfDay % 60) with any colons removed, and "00". It then parses the result as a
     * long; 510 splits into 8 and 30. Non-digit text in calendar makes parseLong throw
     * NumberFormatException.
     */
    public static long buildTimestampKey(int minuteOfDay, String calendar) {
        String time;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(calendar, "calendar");
        Integer num = minuteOfDay;
        if (num != null) {
            num.intValue();
            time = ("" + String.format("", new Object[]{Integer.valueOf(num.intValue() / 60)}) + "" + String.format("", new Object[]{Integer.valueOf(num.intValue() % 60)}));
        } else {
            time = null;
        }
        if (time != null) {
            time = kotlin.text.StringsKt.replace(time, ":", "", false);
        }
        return Long.parseLong(calendar + time + "00");
    }

    /**
     * Returns 0 when dateStr does not parse with format, so a 0 result looks the same as the epoch
     * itself.
     */
    public static long parseDateMillis(String dateStr, String format) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        Date parseDate = parseDate(dateStr, format);
        return parseDate != null ? parseDate.getTime() : 0;
    }

    /**
     * Compares whole days. Today is cut to midnight by formatting and re-parsing it as yyyy-MM-dd,
     * so today's own date returns false and only tomorrow or later returns true. Input that does
     * not parse returns false.
     */
    public static boolean isFutureDate(String dateStr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        Date parseDate = parseDate(dateStr, "yyyy-MM-dd");
        if (parseDate == null) {
            return false;
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(date);
        kotlin.jvm.internal.Intrinsics.checkNotNull(format);
        Date today = parseDate(format, "yyyy-MM-dd");
        if (today == null) {
            return false;
        }
        return parseDate.after(today);
    }

    /**
     * Two instants count as the same day when their yyyy-MM-dd strings in the default time zone
     * match.
     */
    public static boolean isToday(long timestamp) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return kotlin.jvm.internal.Intrinsics.areEqual(simpleDateFormat.format(new Date(timestamp)), simpleDateFormat.format(date));
    }

    /**
     * Uses the same day-string comparison as isToday, against the current time moved back one day
     * with field 5 (DAY_OF_MONTH).
     */
    public static boolean isYesterday(long timestamp) {
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, -1);
        Date time = instance.getTime();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return kotlin.jvm.internal.Intrinsics.areEqual(simpleDateFormat.format(new Date(timestamp)), simpleDateFormat.format(time));
    }

    /**
     * Prints the stack trace and returns null on ParseException. SimpleDateFormat is lenient by
     * default: out-of-range fields such as month 13 roll over instead of failing, and parse reads
     * from the start and ignores trailing text.
     */
    public static Date parseDate(String dateStr, String format) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "format");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
