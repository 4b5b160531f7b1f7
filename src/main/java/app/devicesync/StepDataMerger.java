/*
 * Combines today's workout records from the watch with the daily step summaries so that per-day
 * totals and hourly step charts include them. summarizeToday filters SportsDataInfo records by
 * date key and sums steps, calories, distance and per-hour steps into a SportsExtra.
 * mergeExtraIntoDays then runs every day through mergeDay and adds that extra only to the day
 * whose key equals todayKey. Hour buckets are keyed by minute of day (hour × 60).
 */
package app.devicesync;

import com.selbedex.crabapple.iot.model.HashCombiner;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.text.StringsKt;

/**
 * 今日手表运动数据（yc-utesdk SportsDataInfo 汇总得到）与 {@link StepOneDayAllInfo} 合并。
 */
public final class StepDataMerger {

    /**
     * A value holder with final fields. The no-argument form is the all-zero value used when
     * nothing matches and for days other than today.
     */
    public static final class SportsExtra {
        public final int stepCount;
        public final float calorie;
        public final float distance;
        /** 小时起始分钟（小时 * 60） -> 该小时步数 */
        public final Map<Integer, Integer> hourSteps;

        public SportsExtra(int stepCount, float calorie, float distance, Map<Integer, Integer> hourSteps) {
            this.stepCount = stepCount;
            this.calorie = calorie;
            this.distance = distance;
            this.hourSteps = hourSteps;
        }

        public SportsExtra() { this(0, 0f, 0f, Collections.emptyMap()); }

        /**
         * The argument is not used; this builds the same empty summary as the no-argument
         * constructor.
         */
        public SportsExtra(int ignored) { this(); }

        /**
         * Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SportsExtra)) {
                return false;
            }
            SportsExtra extra = (SportsExtra) other;
            if (stepCount != extra.stepCount) {
                return false;
            }
            if (Float.compare(calorie, extra.calorie) != 0) {
                return false;
            }
            if (Float.compare(distance, extra.distance) != 0) {
                return false;
            }
            return Objects.equals(hourSteps, extra.hourSteps);
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(stepCount) * 31;
            result = HashCombiner.combineHash(calorie, result, 31);
            result = HashCombiner.combineHash(distance, result, 31);
            return hourSteps.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "TodaySportsExtra(step=" + stepCount + ", calorie=" + calorie + ", distance=" + distance
                    + ", hourSteps=" + hourSteps + ")";
        }
    }

    /**
     * The float is widened to double and its decimal form is rounded to 2 places HALF_UP; for
     * example, 1.734 becomes 1.73.
     */
    public static BigDecimal toScaledDecimal(float value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Keeps only the digits and returns the first eight, so separators do not matter: a
     * "yyyy-MM-dd HH:mm" string yields its yyyyMMdd part. Null, blank input, or fewer than eight
     * digits gives null.
     */
    public static String extractDateKey(String calendar) {
        if (calendar == null || StringsKt.isBlank(calendar)) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = calendar.length(); i < len; i++) {
            char c = calendar.charAt(i);
            if (Character.isDigit(c)) sb.append(c);
        }
        String num = sb.toString();
        if (num.length() >= 8) return num.substring(0, 8);
        return null;
    }

    /**
     * Uses the device's default time zone, so the key changes at local midnight.
     */
    public static String todayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * 从一组 {@link SportsDataInfo} 中筛选出今天的记录，并汇总为 {@link SportsExtra}。
     */
    public static SportsExtra summarizeToday(List<SportsDataInfo> sportsDataInfoList) {
        // today is computed once, so every record is compared against the same key.
        String today = todayKey();
        List<SportsDataInfo> source = sportsDataInfoList != null ? sportsDataInfoList : Collections.emptyList();
        List<SportsDataInfo> matchedList = new ArrayList<>();
        for (SportsDataInfo info : source) {
            // calendar is tried first, then startDate, then endDate. A record with none of them
            // parseable is dropped.
            String key = extractDateKey(info.calendar);
            if (key == null) key = extractDateKey(info.startDate);
            if (key == null) key = extractDateKey(info.endDate);
            if (key != null && key.equals(today)) matchedList.add(info);
        }
        if (matchedList.isEmpty()) return new SportsExtra();

        int step = 0;
        for (SportsDataInfo it : matchedList) step += it.stepCount;
        double calorieSum = 0.0;
        for (SportsDataInfo it : matchedList) calorieSum += (double) it.calories;
        float calories = (float) calorieSum;
        double distanceSum = 0.0;
        for (SportsDataInfo it : matchedList) distanceSum += (double) it.distance;
        // Distance is summed in double, divided by 1000 and rounded. For example, records of 1234
        // and 500 give 1734 / 1000 = 1.734, which is stored as 1.73.
        BigDecimal bd = toScaledDecimal((float) distanceSum / 1000f);

        // 小时级数据：按 startDate 中 HH 拆成小时键（分钟 = HH*60），其余并入当前小时键
        Map<Integer, Integer> hourSteps = new LinkedHashMap<>();
        int unmapped = 0;
        for (SportsDataInfo it : matchedList) {
            Integer startHour = null;
            String startDate = it.startDate;
            if (startDate != null && !StringsKt.isBlank(startDate)) {
                StringBuilder sb = new StringBuilder();
                int len = startDate.length();
                for (int i = 0; i < len; i++) {
                    char c = startDate.charAt(i);
                    if (Character.isDigit(c)) sb.append(c);
                }
                String num = sb.toString();
                // The hour is taken from digits 9–10, right after the eight date digits; for
                // example, digits "yyyyMMdd0915" give hour 09 and key 540.
                if (num.length() >= 10) {
                    String hourStr = num.substring(8, 10);
                    Integer h = StringsKt.toIntOrNull(hourStr);
                    // A non-numeric hour, or one outside 0–23, leaves startHour null, so those
                    // steps count as unmapped.
                    if (h != null && h >= 0 && h < 24) startHour = h;
                }
            }
            if (startHour != null) {
                int key = startHour * 60;
                Integer prev = hourSteps.get(key);
                hourSteps.put(key, (prev != null ? prev : 0) + it.stepCount);
            } else {
                unmapped += it.stepCount;
            }
        }
        // Unmapped steps are credited to the current local hour; for example, 300 such steps
        // during hour 14 add 300 to key 840.
        if (unmapped > 0) {
            int nowHour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
            int key = nowHour * 60;
            Integer prev = hourSteps.get(key);
            hourSteps.put(key, (prev != null ? prev : 0) + unmapped);
        }

        return new SportsExtra(step, calories, bd.floatValue(), hourSteps);
    }

    /**
     * 把 SportsExtra 合并进一天的数据：小时步数按分钟键累加并排序，总步数、卡路里、距离相加。
     */
    public static StepOneDayAllInfo mergeDay(StepOneDayAllInfo day, SportsExtra sportsExtra) {
        // Existing entries with a time of 0–23 are treated as hours and turned into minute keys,
        // and any other value is kept as a minute key. For example, time 9 becomes 540, while 540
        // stays 540.
        List<StepOneHourInfo> hourSteps = day.getStepOneHourArrayInfo();
        Map<Integer, Integer> minuteMap = new LinkedHashMap<>();
        if (hourSteps != null) {
            for (StepOneHourInfo h : hourSteps) {
                int time = h.time;
                if (time >= 0 && time < 24) time = time * 60;
                Integer prev = minuteMap.get(time);
                minuteMap.put(time, (prev != null ? prev : 0) + h.step);
            }
        }
        // The extra's minute keys pass through the same rule unchanged and add onto the day's
        // bucket for that minute. For example, day 9→100 plus extra 540→50 gives 540→150, and the
        // TreeMap below then sorts the buckets by ascending minute.
        for (Map.Entry<Integer, Integer> entry : sportsExtra.hourSteps.entrySet()) {
            int time = entry.getKey();
            if (time >= 0 && time < 24) time = time * 60;
            Integer prev = minuteMap.get(time);
            minuteMap.put(time, (prev != null ? prev : 0) + entry.getValue());
        }
        Map<Integer, Integer> sortedMap = new TreeMap<>(minuteMap);
        List<StepOneHourInfo> mergedHours = new ArrayList<>(sortedMap.size());
        for (Map.Entry<Integer, Integer> entry : sortedMap.entrySet()) {
            StepOneHourInfo info = new StepOneHourInfo();
            info.time = entry.getKey();
            info.step = entry.getValue();
            mergedHours.add(info);
        }
        ArrayList<StepOneHourInfo> hours = new ArrayList<>(mergedHours);

        // Each distance is rounded to two decimals before adding; for example, 2.345 + 1.73
        // becomes 2.35 + 1.73 = 4.08.
        BigDecimal dayBd = toScaledDecimal(day.getDistance());
        BigDecimal extraBd = toScaledDecimal(sportsExtra.distance);
        float mergedDistance = dayBd.add(extraBd).setScale(2, RoundingMode.HALF_UP).floatValue();

        // Only steps, calories, distance and the hourly list change. The calendar and all run and
        // walk fields are copied from day, and sportsExtra must be non-null.
        return new StepOneDayAllInfo(
                day.getCalendar(),
                day.getStep() + sportsExtra.stepCount,
                day.getCalories() + sportsExtra.calorie,
                mergedDistance,
                day.getRunSteps(),
                day.getRunCalories(),
                day.getRunDistance(),
                day.getRunDurationTime(),
                day.getWalkSteps(),
                day.getWalkCalories(),
                day.getWalkDistance(),
                day.getWalkDurationTime(),
                hours,
                day.getStepRunHourArrayInfo(),
                day.getStepWalkHourArrayInfo()
        );
    }

    /**
     * A null or empty calendar counts as today, but a blank or digit-poor one does not, because
     * extractDateKey then returns null.
     */
    public static boolean isToday(StepOneDayAllInfo day) {
        if (day == null) return false;
        String calendar = day.getCalendar();
        if (calendar == null || calendar.isEmpty()) return true;
        return todayKey().equals(extractDateKey(calendar));
    }

    public static ArrayList<StepOneDayAllInfo> mergeExtraIntoDays(List<StepOneDayAllInfo> days, SportsExtra sportsExtra) {
        if (days == null) return null;
        String today = todayKey();
        List<StepOneDayAllInfo> merged = new ArrayList<>(days.size());
        for (StepOneDayAllInfo d : days) {
            // Every day goes through mergeDay, so all days come back with minute-keyed, sorted
            // hour lists and two-decimal distances. A null days list returns null.
            String key = extractDateKey(d.getCalendar());
            if (today.equals(key)) {
                merged.add(mergeDay(d, sportsExtra));
            } else {
                merged.add(mergeDay(d, new SportsExtra()));
            }
        }
        return new java.util.ArrayList<>(merged);
    }
}
