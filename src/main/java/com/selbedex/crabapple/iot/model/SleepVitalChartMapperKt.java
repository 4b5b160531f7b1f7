package com.selbedex.crabapple.iot.model;

import com.google.android.exoplayer2.h4_2;

import app.ui.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import mathutil.MathUtils;

import text.AsrClient;
import text.LongParser;
import text.StringPrefixUtils;
import text.StringUtils;

import o7.k_2;

import app.cast.i_2;

import collections.ArrayUtils;
import collections.CollectionsSizes;
import collections.CollectionsKt2;

public final class SleepVitalChartMapperKt {
    private static final SleepChartTimeline buildSleepChartTimeline(List<String> list, String fallbackDate) {
        if (list.isEmpty()) {
            return new SleepChartTimeline(null, null, null, null, 15, null);
        }
        String firstTimestamp = (String) CollectionsKt2.v(list);
        String lastTimestamp = (String) CollectionsKt2.B(list);
        String startLabel = formatSleepChartAxisLabel(firstTimestamp, fallbackDate);
        String endLabel = formatSleepChartAxisLabel(lastTimestamp, fallbackDate);
        ArrayList<String> normalized = new ArrayList<>(CollectionsSizes.k(list, 10));
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            normalized.add(normalizeTimestamp(it.next()));
        }
        ArrayList<String> pointLabels = new ArrayList<>(CollectionsSizes.k(normalized, 10));
        Iterator<String> it2 = normalized.iterator();
        while (it2.hasNext()) {
            pointLabels.add(formatSleepTooltipClock(it2.next()));
        }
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
        if (times.size() != list.size()) {
            return new SleepChartTimeline(null, pointLabels, startLabel, endLabel, 1, null);
        }
        long startTime = ((Number) CollectionsKt2.v(times)).longValue();
        long span = ((Number) CollectionsKt2.B(times)).longValue() - startTime;
        if (span < 1) {
            span = 1;
        }
        // Each point's position on the x axis, scaled to 0..1 over the recorded span
        List<Float> xData;
        if (times.size() == 1) {
            xData = ArrayUtils.e(Float.valueOf(0.0f));
        } else {
            xData = new ArrayList<>(CollectionsSizes.k(times, 10));
            Iterator<Long> it4 = times.iterator();
            while (it4.hasNext()) {
                xData.add(MathUtils.f((float) (it4.next().longValue() - startTime) / span, 0.0f, 1.0f));
            }
        }
        return new SleepChartTimeline(xData, pointLabels, startLabel, endLabel);
    }

    private static final i_2<Integer, String> extractHourMinute(String timestamp) {
        if (StringUtils.D(timestamp)) {
            return null;
        }
        Date date = parseTimestamp(normalizeTimestamp(timestamp));
        if (date != null) {
            String clock = new SimpleDateFormat("", Locale.getDefault()).format(date);
            Integer hour = LongParser.i(StringUtils.X(clock, ":"));
            if (hour != null) {
                String minute = StringUtils.V(clock, ":", "00");
                return new i_2<>(hour, minute);
            }
        }
        return null;
    }

    private static final String formatSleepChartAxisLabel(String timestamp, String dateText) {
        if (StringUtils.D(timestamp)) {
            return "";
        }
        String normalizeTimestamp = normalizeTimestamp(timestamp);
        i_2<Integer, String> hourMinute = extractHourMinute(timestamp);
        if (hourMinute == null) {
            return DateUtils.a(normalizeTimestamp, dateText);
        }
        int hour = ((Number) hourMinute.b).intValue();
        String minute = (String) hourMinute.c;
        Date date = parseTimestamp(normalizeTimestamp);
        if (date != null) {
            dateText = new SimpleDateFormat("", Locale.getDefault()).format(date);
        }
        if (hour == 0) {
            Locale locale = Locale.getDefault();
            return h4_2.b(new Object[]{minute, dateText}, 2, locale, "", "format(...)");
        }
        String period = hour >= 12 ? "" : "";
        int displayHour = hour > 12 ? hour - 12 : hour;
        Locale locale = Locale.getDefault();
        return h4_2.b(new Object[]{Integer.valueOf(displayHour), minute, period, dateText}, 4, locale, "", "format(...)");
    }

    private static final String formatSleepTooltipClock(String timestamp) {
        i_2<Integer, String> hourMinute;
        int hour;
        int displayHour;
        String clock;
        if (StringUtils.D(timestamp)) {
            return "";
        }
        hourMinute = extractHourMinute(timestamp);
        if (hourMinute == null) {
            if (StringUtils.D(timestamp)) {
                return "";
            }
            if (StringUtils.D(timestamp)) {
                clock = "--:--";
            } else {
                Iterator<String> formats = ArrayUtils.f("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "").iterator();
                while (true) {
                    if (!formats.hasNext()) {
                        clock = AsrClient.b0(5, timestamp);
                        break;
                    }
                    Date date = DateUtils.m(timestamp, formats.next());
                    if (date != null) {
                        clock = DateUtils.c("", date);
                        break;
                    }
                }
            }
            if ("--:--".equals(clock)) {
                return "";
            }
            Integer parsedHour = LongParser.i(StringUtils.X(clock, ":"));
            int clockHour = parsedHour != null ? parsedHour.intValue() : 0;
            String period = clockHour < 12 ? "" : "";
            if (clockHour != 0) {
                displayHour = clockHour > 12 ? clockHour - 12 : clockHour;
            } else {
                displayHour = 12;
            }
            String minute = StringUtils.V(clock, ":", "00");
            Locale locale = Locale.getDefault();
            return h4_2.b(new Object[]{Integer.valueOf(displayHour), minute, period}, 3, locale, "", "format(...)");
        }
        hour = ((Number) hourMinute.b).intValue();
        String minute = (String) hourMinute.c;
        if (hour == 0) {
            Locale locale = Locale.getDefault();
            return h4_2.b(new Object[]{minute}, 1, locale, "", "format(...)");
        }
        String period = hour < 12 ? "" : "";
        if (hour <= 12) {
            displayHour = hour;
        } else {
            displayHour = hour - 12;
        }
        Locale locale = Locale.getDefault();
        return h4_2.b(new Object[]{Integer.valueOf(displayHour), minute, period}, 3, locale, "", "format(...)");
    }

    private static final String normalizeTimestamp(String timestamp) {
        return StringUtils.X(StringPrefixUtils.n(timestamp, 'T', ' '), ".");
    }

    private static final Date parseTimestamp(String timestamp) {
        if (StringUtils.D(timestamp)) {
            return null;
        }
        String normalizeTimestamp = normalizeTimestamp(timestamp);
        for (String pattern : ArrayUtils.f("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                Date date = simpleDateFormat.parse(normalizeTimestamp);
                if (date != null) {
                    return date;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final SleepHeartRateChartData toSleepHeartRateData(HeartRateDataDTO dto, String fallbackDate) {
        if (dto == null) {
            return null;
        }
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
        if (dto.getHeartRateList().isEmpty() && minHeartRate == 0 && maxHeartRate == 0 && avgHeartRate == 0) {
            return null;
        }
        List<HeartRateDataDTO.HeartRateItemDTO> sorted = CollectionsKt2.I(dto.getHeartRateList(), new Comparator<HeartRateDataDTO.HeartRateItemDTO>() {
            @Override
            public final int compare(HeartRateDataDTO.HeartRateItemDTO first, HeartRateDataDTO.HeartRateItemDTO second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return k_2.b(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : sorted) {
            timestamps.add(item.getTs());
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : sorted) {
            values.add(Float.valueOf((float) item.getHeartRate()));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepHeartRateChartData(minHeartRate, maxHeartRate, avgHeartRate, heartRate, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }

    public static final SleepHrvChartData toSleepHrvData(HrvDtoData data, String fallbackDate) {
        if (data == null) {
            return null;
        }
        int minHrv = data.getMinHrv();
        int maxHrv = data.getMaxHrv();
        int avgHrv = data.getAvgHrv();
        int latestHrv = data.getLatestHrv();
        if (data.getHrvList().isEmpty() && minHrv == 0 && maxHrv == 0 && avgHrv == 0) {
            return null;
        }
        List<HrvMetric> sorted = CollectionsKt2.I(data.getHrvList(), new Comparator<HrvMetric>() {
            @Override
            public final int compare(HrvMetric first, HrvMetric second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return k_2.b(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (HrvMetric metric : sorted) {
            timestamps.add(metric.getTs());
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (HrvMetric metric : sorted) {
            values.add(Float.valueOf((float) metric.getVitalHrv()));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepHrvChartData(minHrv, maxHrv, avgHrv, latestHrv, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }

    public static final SleepOxygenChartData toSleepOxygenData(BloodOxygenDataDTO dto, String fallbackDate) {
        if (dto == null) {
            return null;
        }
        Integer parsedMin = LongParser.h(dto.getMinBloodOxygen());
        int minOxygen = parsedMin != null ? parsedMin.intValue() : 0;
        Integer parsedMax = LongParser.h(dto.getMaxBloodOxygen());
        int maxOxygen = parsedMax != null ? parsedMax.intValue() : 0;
        Float parsedAvg = LongParser.g(dto.getAvgBloodOxygen());
        float avgOxygen = parsedAvg != null ? parsedAvg.floatValue() : 0.0f;
        Integer parsedLatest = LongParser.h(dto.getLatestBloodOxygen());
        int latestOxygen = parsedLatest != null ? parsedLatest.intValue() : 0;
        if (dto.getBloodOxygenList().isEmpty() && minOxygen == 0 && maxOxygen == 0 && avgOxygen == 0.0f) {
            return null;
        }
        List<BloodOxygenDataDTO.BloodOxygenData> sorted = CollectionsKt2.I(dto.getBloodOxygenList(), new Comparator<BloodOxygenDataDTO.BloodOxygenData>() {
            @Override
            public final int compare(BloodOxygenDataDTO.BloodOxygenData first, BloodOxygenDataDTO.BloodOxygenData second) {
                Date firstDate = SleepVitalChartMapperKt.parseTimestamp(first.getTs());
                Long firstTime = firstDate != null ? Long.valueOf(firstDate.getTime()) : Long.MAX_VALUE;
                Date secondDate = SleepVitalChartMapperKt.parseTimestamp(second.getTs());
                return k_2.b(firstTime, secondDate != null ? Long.valueOf(secondDate.getTime()) : Long.MAX_VALUE);
            }
        });
        ArrayList<String> timestamps = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (BloodOxygenDataDTO.BloodOxygenData item : sorted) {
            timestamps.add(item.getTs());
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsSizes.k(sorted, 10));
        for (BloodOxygenDataDTO.BloodOxygenData item : sorted) {
            Float parsedValue = LongParser.g(item.getVitalOxygen());
            values.add(Float.valueOf(parsedValue != null ? parsedValue.floatValue() : 0.0f));
        }
        SleepChartTimeline timeline = buildSleepChartTimeline(timestamps, fallbackDate);
        return new SleepOxygenChartData(minOxygen, maxOxygen, avgOxygen, latestOxygen, values, timeline.getXData(), timeline.getPointLabels(), timeline.getStartLabel(), timeline.getEndLabel());
    }
}
