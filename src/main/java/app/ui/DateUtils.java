package app.ui;

import com.google.android.exoplayer2.h4_2;

import ai.session.StringFormatter;
import util.FileNameBuilder;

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
    public static String formatTimeAndDate(String raw, String fallbackDate) {
        ee.n_2.g(raw, "raw");
        ee.n_2.g(fallbackDate, "fallbackDate");
        if (me.u_2.D(raw)) {
            return "";
        }
        String normalizeTime = normalizeTime(raw);
        if (ee.n_2.b(normalizeTime, "--:--")) {
            return "";
        }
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
        Integer beforeDelimiter = me.p_2.i(me.u_2.X(normalizeTime, ":"));
        int hour = beforeDelimiter != null ? beforeDelimiter : 0;
        String str = hour >= 12 ? "" : "";
        // Convert to a 12-hour clock
        if (hour == 0) {
            hour = 12;
        } else if (hour > 12) {
            hour -= 12;
        }
        return h4_2.b(new Object[]{hour, me.u_2.V(normalizeTime, ":", "00"), str, yMd}, 4, Locale.getDefault(), "", "format(...)");
    }

    public static String normalizeTime(String raw) {
        ee.n_2.g(raw, "raw");
        if (me.u_2.D(raw)) {
            return "--:--";
        }
        for (Object pattern : qd.o_2.f(new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", ""})) {
            Date date = parseDate(raw, (String) pattern);
            if (date != null) {
                return formatDate("", date);
            }
        }
        return me.x_2.b0(5, raw);
    }

    public static String formatDate(String pattern, Date date) {
        ee.n_2.g(pattern, "format");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String format = simpleDateFormat.format(date);
        ee.n_2.f(format, "format(...)");
        return format;
    }

    public static String formatTimestamp(long timestamp) {
        if (timestamp <= 0) {
            return "";
        }
        return isToday(timestamp) ? formatDate("", new Date(timestamp)) : formatDate("", new Date(timestamp));
    }

    public static String getWeekdayName(long timestamp, boolean shortForm) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        String[] names = shortForm ? new String[]{"", "", "", "", "", "", ""} : new String[]{"", "", "", "", "", "", ""};
        return names[instance.get(7) - 1];
    }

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
                if (now.get(1) == then.get(1)) {
                    return formatDate(str, new Date(timestamp));
                }
                return formatDate(str, new Date(timestamp));
            }
            return FileNameBuilder.combine(getWeekdayName(timestamp, true), str, formatDate(str, new Date(timestamp)));
        }
    }

    public static Date nextDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, 1);
        Date time = instance.getTime();
        ee.n_2.f(time, "getTime(...)");
        return time;
    }

    public static List buildDateLabels(String calendar, ArrayList list) {
        String str;
        ee.n_2.g(calendar, "calendar");
        if (list.isEmpty()) {
            return qd.x_2.b;
        }
        Date date = parseDate(calendar, "");
        if (date == null) {
            ArrayList arrayList = new ArrayList(qd.p_2.k(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((Number) it.next()).intValue();
                arrayList.add(calendar);
            }
            return arrayList;
        }
        // Look for any value that is smaller than the one before it
        boolean hasDrop = false;
        Iterable pairs = (Iterable) qd.v_2.X(list);
        if (!(pairs instanceof Collection) || !((Collection) pairs).isEmpty()) {
            Iterator pairIterator = pairs.iterator();
            while (pairIterator.hasNext()) {
                pd.i_2 pair = (pd.i_2) pairIterator.next();
                int previous = ((Number) pair.b).intValue();
                if (((Number) pair.c).intValue() < previous) {
                    hasDrop = true;
                    break;
                }
            }
        }
        if (!hasDrop) {
            ArrayList sameDayList = new ArrayList(qd.p_2.k(list, 10));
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
        ee.n_2.f(time, "getTime(...)");
        String yMd = formatDate("", time);
        // Entries before the first drop belong to the previous day, the rest to the given day
        ArrayList arrayList = new ArrayList(qd.p_2.k(list, 10));
        Iterator it = list.iterator();
        int i = 0;
        boolean passedDrop = false;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = i + 1;
            if (i < 0) {
                qd.o_2.j();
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

    public static long buildTimestampKey(int minuteOfDay, String calendar) {
        String time;
        ee.n_2.g(calendar, "calendar");
        Integer num = minuteOfDay;
        if (num != null) {
            num.intValue();
            time = FileNameBuilder.combine(StringFormatter.format(new Object[]{Integer.valueOf(num.intValue() / 60)}, 1, "", "format(...)"), "", StringFormatter.format(new Object[]{Integer.valueOf(num.intValue() % 60)}, 1, "", "format(...)"));
        } else {
            time = null;
        }
        if (time != null) {
            time = me.q_2.o(time, ":", "");
        }
        return Long.parseLong(calendar + time + "00");
    }

    public static long parseDateMillis(String dateStr, String format) {
        ee.n_2.g(dateStr, "dateStr");
        Date parseDate = parseDate(dateStr, format);
        return parseDate != null ? parseDate.getTime() : 0;
    }

    public static boolean isFutureDate(String str) {
        ee.n_2.g(str, "dateStr");
        Date parseDate = parseDate(str, "yyyy-MM-dd");
        if (parseDate == null) {
            return false;
        }
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = simpleDateFormat.format(date);
        ee.n_2.d(format);
        Date today = parseDate(format, "yyyy-MM-dd");
        if (today == null) {
            return false;
        }
        return parseDate.after(today);
    }

    public static boolean isToday(long timestamp) {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return ee.n_2.b(simpleDateFormat.format(new Date(timestamp)), simpleDateFormat.format(date));
    }

    public static boolean isYesterday(long timestamp) {
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, -1);
        Date time = instance.getTime();
        ee.n_2.f(time, "getTime(...)");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return ee.n_2.b(simpleDateFormat.format(new Date(timestamp)), simpleDateFormat.format(time));
    }

    public static Date parseDate(String dateStr, String format) {
        ee.n_2.g(dateStr, "dateStr");
        ee.n_2.g(format, "format");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
