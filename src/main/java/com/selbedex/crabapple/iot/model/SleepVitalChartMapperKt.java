/*
 * Turns heart-rate, HRV and blood-oxygen DTOs into chart data for a sleep view. Each public mapper
 * reads its summary numbers and returns null when the point list is empty and min, max and average
 * are all zero. Otherwise it sorts the points by parsed timestamp and builds a values list in the
 * same order. buildSleepChartTimeline then turns the sorted timestamp strings into x positions
 * scaled to 0..1, one tooltip label per point, and start and end axis labels. The sort, the
 * scaling and the label helpers all parse timestamps through normalizeTimestamp and
 * parseTimestamp, and no state is kept between calls.
 */
package com.selbedex.crabapple.iot.model;


import app.ui.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;





public final class SleepVitalChartMapperKt {
    /**
     * Builds the x positions and labels for one series; callers pass timestamps already sorted, so
     * the first and last entries give the axis start and end labels.
     */
    private static final SleepChartTimeline buildSleepChartTimeline(List<String> list, String fallbackDate) {
        // With no points there is nothing to scale or label, so a default timeline is returned.
        if (list.isEmpty()) {
            return new SleepChartTimeline();
        }
        String firstTimestamp = (String) CollectionsKt.first(list);
        String lastTimestamp = (String) CollectionsKt.last(list);
        String startLabel = formatSleepChartAxisLabel(firstTimestamp, fallbackDate);
        String endLabel = formatSleepChartAxisLabel(lastTimestamp, fallbackDate);
        // collectionSizeOrDefault only presizes the list; the loop keeps one normalized string per
        // input, in input order.
        ArrayList<String> normalized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            normalized.add(normalizeTimestamp(it.next()));
        }
        // pointLabels keeps one entry per input point even when that timestamp cannot be parsed,
        // so it always matches the input size.
        ArrayList<String> pointLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(normalized, 10));
        Iterator<String> it2 = normalized.iterator();
        while (it2.hasNext()) {
            pointLabels.add(formatSleepTooltipClock(it2.next()));
        }
        // Only timestamps that parse are kept here, so a bad one makes this list shorter than the
        // input.
        ArrayList<Long> times = new ArrayList<>();
        Iterator<String> it3 = normalized.iterator();
        while (it3.hasNext()) {
            Date date = parseTimestamp(it3.next());
            Long time = null;
            if (date != null) {
                time = Long.valueOf(date.getTime());
            }
            if (time != null) {
                times.add(time);
            }
        }
        // If any timestamp failed to parse, positions cannot be matched to points one to one, so x
        // data is left empty while the labels are still returned.
        if (times.size() != list.size()) {
            return new SleepChartTimeline(kotlin.collections.CollectionsKt.emptyList(), pointLabels, startLabel, endLabel);
        }
        long startTime = ((Number) CollectionsKt.first(times)).longValue();
        // span is the time from the first to the last point in milliseconds.
        long span = ((Number) CollectionsKt.last(times)).longValue() - startTime;
        // When every point has the same time the span would be 0; clamping it to 1 avoids dividing
        // by zero and puts every point at x = 0.
        if (span < 1) {
            span = 1;
        }
        // Each point's position on the x axis, scaled to 0..1 over the recorded span
        List<Float> xData;
        // A single point has no span to scale over and is placed at 0.
        if (times.size() == 1) {
            xData = CollectionsKt.listOf(Float.valueOf(0.0f));
        } else {
            xData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(times, 10));
            Iterator<Long> it4 = times.iterator();
            while (it4.hasNext()) {
                // Worked example: times 1000, 1500 and 3000 give start 1000 and span 2000, so x is
                // 0, 0.25 and 1. coerceIn keeps any value that falls outside the first-to-last
                // range inside 0..1.
                xData.add(RangesKt.coerceIn((float) (it4.next().longValue() - startTime) / span, 0.0f, 1.0f));
            }
        }
        return new SleepChartTimeline(xData, pointLabels, startLabel, endLabel);
    }

    /**
     * Returns the hour as an int and the minute as text, or null for a blank or unparseable
     * timestamp.
     */
    private static final Pair<Integer, String> extractHourMinute(String timestamp) {
        if (StringsKt.isBlank(timestamp)) {
            return null;
        }
        Date date = parseTimestamp(normalizeTimestamp(timestamp));
        if (date != null) {
            String clock = new SimpleDateFormat("", Locale.getDefault()).format(date);
            // The hour is the formatted text before the first ':' (or the whole text if there is
            // no colon); a non-numeric hour makes the result null.
            Integer hour = StringsKt.toIntOrNull(StringsKt.substringBefore(clock, ":", clock));
            if (hour != null) {
                // The minute is the text after the first ':', and "00" if there is no colon.
                String minute = StringsKt.substringAfter(clock, ":", "00");
                return new Pair<>(hour, minute);
            }
        }
        return null;
    }

    /**
     * Builds an axis label from the time of day plus date text; dateText is the fallback used when
     * the timestamp cannot be read.
     */
    private static final String formatSleepChartAxisLabel(String timestamp, String dateText) {
        if (StringsKt.isBlank(timestamp)) {
            return "";
        }
        String normalizeTimestamp = normalizeTimestamp(timestamp);
        Pair<Integer, String> hourMinute = extractHourMinute(timestamp);
        // When no hour and minute can be read, the label is left to DateUtils.formatTimeAndDate
        // with the normalized text and the fallback date.
        if (hourMinute == null) {
            return DateUtils.formatTimeAndDate(normalizeTimestamp, dateText);
        }
        int hour = ((Number) hourMinute.getFirst()).intValue();
        String minute = (String) hourMinute.getSecond();
        Date date = parseTimestamp(normalizeTimestamp);
        // extractHourMinute has already parsed this same normalized text, so the date's own
        // formatted text replaces the fallback here.
        if (date != null) {
            dateText = new SimpleDateFormat("", Locale.getDefault()).format(date);
        }
        // Hour 0 gets its own format built from the minute and date only.
        if (hour == 0) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "", new Object[]{minute, dateText});
        }
        String period = hour >= 12 ? "" : "";
        // Hours above 12 become 12-hour values: 15 becomes 3, while 12 stays 12. The period text
        // is picked by whether the hour is 12 or more.
        int displayHour = hour > 12 ? hour - 12 : hour;
        Locale locale = Locale.getDefault();
        return String.format(locale, "", new Object[]{Integer.valueOf(displayHour), minute, period, dateText});
    }

    /**
     * Builds the per-point tooltip time in 12-hour form; a blank timestamp gives an empty label.
     */
    private static final String formatSleepTooltipClock(String timestamp) {
        Pair<Integer, String> hourMinute;
        int hour;
        int displayHour;
        String clock;
        if (StringsKt.isBlank(timestamp)) {
            return "";
        }
        hourMinute = extractHourMinute(timestamp);
        if (hourMinute == null) {
            if (StringsKt.isBlank(timestamp)) {
                return "";
            }
            if (StringsKt.isBlank(timestamp)) {
                clock = "--:--";
            } else {
                // When the timestamp has no readable hour, DateUtils.parseDate tries each pattern
                // in turn and the first match is reformatted into clock text.
                Iterator<String> formats = CollectionsKt.listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "").iterator();
                while (true) {
                    if (!formats.hasNext()) {
                        // If no pattern matches, the first five characters are used as the clock,
                        // so "07:30:00" becomes "07:30".
                        clock = StringsKt.take(timestamp, 5);
                        break;
                    }
                    Date date = DateUtils.parseDate(timestamp, formats.next());
                    if (date != null) {
                        clock = DateUtils.formatDate("", date);
                        break;
                    }
                }
            }
            if ("--:--".equals(clock)) {
                return "";
            }
            Integer parsedHour = StringsKt.toIntOrNull(StringsKt.substringBefore(clock, ":", clock));
            // A clock whose hour part is not numeric is treated as hour 0.
            int clockHour = parsedHour != null ? parsedHour.intValue() : 0;
            String period = clockHour < 12 ? "" : "";
            // On this path hour 0 is shown as 12 and hours above 12 drop by 12, so 0 becomes 12
            // and 13 becomes 1.
            if (clockHour != 0) {
                displayHour = clockHour > 12 ? clockHour - 12 : clockHour;
            } else {
                displayHour = 12;
            }
            String minute = StringsKt.substringAfter(clock, ":", "00");
            Locale locale = Locale.getDefault();
            return String.format(locale, "", new Object[]{Integer.valueOf(displayHour), minute, period});
        }
        hour = ((Number) hourMinute.getFirst()).intValue();
        String minute = (String) hourMinute.getSecond();
        // When the hour is read directly, hour 0 uses a minute-only format instead of a 12-hour
        // value.
        if (hour == 0) {
            Locale locale = Locale.getDefault();
            return String.format(locale, "", new Object[]{minute});
        }
        String period = hour < 12 ? "" : "";
        // Hours up to 12 are shown as is and later hours drop by 12, so 23 becomes 11.
        if (hour <= 12) {
            displayHour = hour;
        } else {
            displayHour = hour - 12;
        }
        Locale locale = Locale.getDefault();
        return String.format(locale, "", new Object[]{Integer.valueOf(displayHour), minute, period});
    }

    /**
     * Turns an ISO-style 'T' separator into a space and drops everything from the first '.', which
     * removes fractional seconds and any zone text after them. Text without a '.' is kept whole.
     */
    private static final String normalizeTimestamp(String timestamp) {
        String normalized = StringsKt.replace(timestamp, 'T', ' ', false);
        return StringsKt.substringBefore(normalized, ".", normalized);
    }

    /**
     * Tries the pattern with seconds first, then the one without, and returns the first date that
     * parses, or null if neither does.
     */
    private static final Date parseTimestamp(String timestamp) {
        if (StringsKt.isBlank(timestamp)) {
            return null;
        }
        // Normalizing here lets callers pass raw timestamps; applying it to text that is already
        // normalized changes nothing.
        String normalizeTimestamp = normalizeTimestamp(timestamp);
        for (String pattern : CollectionsKt.listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                Date date = simpleDateFormat.parse(normalizeTimestamp);
                if (date != null) {
                    return date;
                }
            } catch (ParseException e) {
                // A failed pattern is only logged, and the loop moves on to the next one.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Maps a heart-rate DTO to chart data, or null for a null DTO or one with no points and zero
     * summary values.
     */
    public static final SleepHeartRateChartData toSleepHeartRateData(HeartRateDataDTO dto, String fallbackDate) {
        if (dto == null) {
            return null;
        }
        // Negative summary values are clamped to 0 before the emptiness check and before they are
        // passed on.
        int minHeartRate = dto.getMinHeartRate();
        if (minHeartRate < 0) {
            minHeartRate = 0;
        }
        int maxHeartRate = dto.getMaxHeartRate();
        if (maxHeartRate < 0) {
            maxHeartRate = 0;
        }
        int avgHeartRate = dto.getAvgHeartRate();
        if (avgHeartRate < 0) {
            avgHeartRate = 0;
        }
        int heartRate = dto.getHeartRate();
        if (heartRate < 0) {
            heartRate = 0;
        }
        // The current heart rate is not part of this check, so a DTO with only that value set
        // still maps to null.
        if (dto.getHeartRateList().isEmpty() && minHeartRate == 0 && maxHeartRate == 0 && avgHeartRate == 0) {
            return null;
        }
        // Points whose timestamp cannot be parsed sort as Long.MAX_VALUE and so go after every
        // point that parses.
        List<HeartRateDataDTO.HeartRateItemDTO> sorted = CollectionsKt.sortedWith(dto.getHeartRateList(), new Comparator<HeartRateDataDTO.HeartRateItemDTO>() {
            @Override
            public final int compare(HeartRateDataDTO.HeartRateItemDTO first, HeartRateDataDTO.HeartRateItemDTO second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return ComparisonsKt.compareValues(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : sorted) {
            timestamps.add(item.getTs());
        }
        // values has one entry per sorted point, in the same order as the timestamps passed to the
        // timeline.
        ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : sorted) {
            values.add(Float.valueOf((float) item.getHeartRate()));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepHeartRateChartData(minHeartRate, maxHeartRate, avgHeartRate, heartRate, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }

    /**
     * Maps HRV data the same way as heart rate, except that the summary values are not clamped.
     */
    public static final SleepHrvChartData toSleepHrvData(HrvDtoData data, String fallbackDate) {
        if (data == null) {
            return null;
        }
        int minHrv = data.getMinHrv();
        int maxHrv = data.getMaxHrv();
        int avgHrv = data.getAvgHrv();
        int latestHrv = data.getLatestHrv();
        // latestHrv is not checked, so data with only a latest value still maps to null.
        if (data.getHrvList().isEmpty() && minHrv == 0 && maxHrv == 0 && avgHrv == 0) {
            return null;
        }
        List<HrvMetric> sorted = CollectionsKt.sortedWith(data.getHrvList(), new Comparator<HrvMetric>() {
            @Override
            public final int compare(HrvMetric first, HrvMetric second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return ComparisonsKt.compareValues(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (HrvMetric metric : sorted) {
            timestamps.add(metric.getTs());
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (HrvMetric metric : sorted) {
            values.add(Float.valueOf((float) metric.getVitalHrv()));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepHrvChartData(minHrv, maxHrv, avgHrv, latestHrv, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }

    /**
     * The blood-oxygen summary values arrive as strings and are parsed, with 0 used when a string
     * is not a number.
     */
    public static final SleepOxygenChartData toSleepOxygenData(BloodOxygenDataDTO dto, String fallbackDate) {
        if (dto == null) {
            return null;
        }
        Integer parsedMin = StringsKt.toIntOrNull(dto.getMinBloodOxygen());
        int minOxygen = parsedMin != null ? parsedMin.intValue() : 0;
        Integer parsedMax = StringsKt.toIntOrNull(dto.getMaxBloodOxygen());
        int maxOxygen = parsedMax != null ? parsedMax.intValue() : 0;
        // The average is parsed as a float, so a fractional value such as 96.5 is kept, while min,
        // max and latest must be whole numbers.
        Float parsedAvg = StringsKt.toFloatOrNull(dto.getAvgBloodOxygen());
        float avgOxygen = parsedAvg != null ? parsedAvg.floatValue() : 0.0f;
        Integer parsedLatest = StringsKt.toIntOrNull(dto.getLatestBloodOxygen());
        int latestOxygen = parsedLatest != null ? parsedLatest.intValue() : 0;
        // A non-numeric average counts as 0 for this emptiness check.
        if (dto.getBloodOxygenList().isEmpty() && minOxygen == 0 && maxOxygen == 0 && avgOxygen == 0.0f) {
            return null;
        }
        List<BloodOxygenDataDTO.BloodOxygenData> sorted = CollectionsKt.sortedWith(dto.getBloodOxygenList(), new Comparator<BloodOxygenDataDTO.BloodOxygenData>() {
            @Override
            public final int compare(BloodOxygenDataDTO.BloodOxygenData first, BloodOxygenDataDTO.BloodOxygenData second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return ComparisonsKt.compareValues(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (BloodOxygenDataDTO.BloodOxygenData item : sorted) {
            timestamps.add(item.getTs());
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (BloodOxygenDataDTO.BloodOxygenData item : sorted) {
            // A point whose oxygen text is not a number is plotted as 0 rather than dropped, so
            // values stays the same length as the timestamps.
            Float parsedValue = StringsKt.toFloatOrNull(item.getVitalOxygen());
            values.add(Float.valueOf(parsedValue != null ? parsedValue.floatValue() : 0.0f));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepOxygenChartData(minOxygen, maxOxygen, avgOxygen, latestOxygen, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }
}
