/*
 * Turns a day's HRV DTO into HrvData, sorting each reading into four fixed bands and converting
 * the band counts into whole percents through HeartRateZoneKt.distributeZonePercents. The metric
 * list is read once each for values, band counts, chart values and time-of-day fractions. The
 * fractions feed buildHrvChartTimeline, which supplies the chart's x data. evaluateHrvZoneLabel
 * branches on the same cut points as the band counts.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;


import java.util.ArrayList;
import java.util.List;



public final class HrvDataKt {
    /**
     * Passed with 0 to HrvChartTimeline alongside the day fractions, matching the minute span used
     * for the heart-rate timeline.
     */
    private static final int HRV_MINUTES_PER_DAY = 1440;

    /**
     * Requires a non-null DTO. Unlike the heart-rate conversion, min, max, average and latest pass
     * through here without negatives being raised to 0.
     */
    public static final HrvData toHrvData(HrvDtoData hrvDtoData) {
        Intrinsics.checkNotNullParameter(hrvDtoData, "");
        ArrayList<Integer> hrvValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hrvDtoData.getHrvList(), 10));
        for (HrvMetric hrvMetric : hrvDtoData.getHrvList()) {
            hrvValues.add(hrvMetric.getVitalHrv());
        }
        int minHrv = hrvDtoData.getMinHrv();
        int maxHrv = hrvDtoData.getMaxHrv();
        int avgHrv = hrvDtoData.getAvgHrv();
        int latestHrv = hrvDtoData.getLatestHrv();
        int highCount = 0;
        // The bands are above 50, 30 to 50, 20 to 29 and below 20, and every integer falls in
        // exactly one, so the four counts add up to the number of readings. For example, readings
        // 55, 40, 25, 10, 45 give counts 1, 2, 1, 1 and percents 20, 40, 20, 20.
        for (Integer value : hrvValues) {
            // The pre-increment does the counting, and a wrap below zero is reported as an
            // overflow through throwCountOverflow.
            if (value.intValue() > 50 && ++highCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int normalCount = 0;
        for (Integer value : hrvValues) {
            int hrv = value.intValue();
            if (30 <= hrv && hrv < 51 && ++normalCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int lowCount = 0;
        for (Integer value : hrvValues) {
            int hrv = value.intValue();
            if (20 <= hrv && hrv < 30 && ++lowCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int veryLowCount = 0;
        for (Integer value : hrvValues) {
            if (value.intValue() < 20 && ++veryLowCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        HeartRateZone[] heartRateZoneArr = new HeartRateZone[4];
        // The count order high, normal, low, very low decides which percent each zone below gets;
        // an empty list gives 0 for all four.
        List<Integer> listDistributeZonePercents = HeartRateZoneKt.distributeZonePercents(CollectionsKt.listOf(new Integer[]{highCount, normalCount, lowCount, veryLowCount}), hrvValues.size());
        heartRateZoneArr[0] = new HeartRateZone("", "", ((Number) listDistributeZonePercents.get(0)).intValue(), -11890462);
        heartRateZoneArr[1] = new HeartRateZone("", "", ((Number) listDistributeZonePercents.get(1)).intValue(), -11353062);
        heartRateZoneArr[2] = new HeartRateZone("", "", ((Number) listDistributeZonePercents.get(2)).intValue(), -18611);
        heartRateZoneArr[3] = new HeartRateZone("", "", ((Number) listDistributeZonePercents.get(3)).intValue(), -712147);
        List<HeartRateZone> zones = CollectionsKt.listOf(heartRateZoneArr);
        ArrayList<Float> chartValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hrvDtoData.getHrvList(), 10));
        for (HrvMetric hrvMetric : hrvDtoData.getHrvList()) {
            chartValues.add((float) hrvMetric.getVitalHrv());
        }
        ArrayList<Float> timeRatios = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hrvDtoData.getHrvList(), 10));
        for (HrvMetric hrvMetric : hrvDtoData.getHrvList()) {
            timeRatios.add(extractHrvTimeRatio(hrvMetric.getTs()));
        }
        // Any timestamp that fails to parse makes the whole timeline fall back to the no-argument
        // HrvChartTimeline.
        HrvChartTimeline hrvChartTimeline = buildHrvChartTimeline(timeRatios);
        return new HrvData(hrvDtoData.getDate(), latestHrv, avgHrv, minHrv, maxHrv, minHrv + "" + maxHrv + "", zones, chartValues, hrvChartTimeline.getXData(), HrvData.Companion.getDEFAULT_DAY_X_AXIS_LABELS());
    }

    /**
     * Checks from the top down: above 50, then 30 and up, then 20 and up, otherwise the lowest
     * band.
     */
    public static final String evaluateHrvZoneLabel(float f) {
        return f > 50.0f ? "" : f >= 30.0f ? "" : f >= 20.0f ? "" : "";
    }

    /**
     * Builds a real timeline only when the list is non-empty and every ratio is present, clamping
     * each ratio to 0..1.
     */
    private static final HrvChartTimeline buildHrvChartTimeline(List<Float> list) {
        if (!list.isEmpty()) {
            boolean hasMissing = false;
            for (Float ratio : list) {
                if (ratio == null) {
                    hasMissing = true;
                    break;
                }
            }
            if (!hasMissing) {
                List<Float> clamped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Float ratio : list) {
                    clamped.add(RangesKt.coerceIn(ratio.floatValue(), 0.0F, 1.0F));
                }
                return new HrvChartTimeline(clamped, 0, 1440);
            }
        }
        return new HrvChartTimeline();
    }

    // Fraction of the day for the time part of the timestamp, or null if it cannot be parsed
    private static final Float extractHrvTimeRatio(String timestamp) {
        // Takes the text after the first 'T'; if there is none, the text after the first space;
        // otherwise the whole string.
        String strSubstringAfter = StringsKt.substringAfter(timestamp, 'T', StringsKt.substringAfter(timestamp, ' ', timestamp));
        List listSplit = StringsKt.split(strSubstringAfter, new String[]{""}, false, 0);
        if (listSplit.size() < 2) {
            return null;
        }
        Integer hour = StringsKt.toIntOrNull((String) listSplit.get(0));
        if (hour == null) {
            return null;
        }
        Integer minute = StringsKt.toIntOrNull((String) listSplit.get(1));
        if (minute == null) {
            return null;
        }
        // A missing or non-numeric third part counts as 0 seconds.
        int second = 0;
        if (listSplit.size() >= 3) {
            Integer parsedSecond = StringsKt.toIntOrNull((String) listSplit.get(2));
            if (parsedSecond != null) {
                second = parsedSecond;
            }
        }
        // Accepts only hour 0–23 and minute and second 0–59. A valid time becomes seconds since
        // midnight divided by 86400; for example, hour 12 and minute 0 give 0.5.
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            return (float) (minute * 60 + hour * 3600 + second) / 86400;
        }
        return null;
    }
}
