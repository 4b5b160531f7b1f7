/*
 * Turns a day's heart-rate DTO into the chart-ready HeartRateData, works out zone shares and a
 * status for the latest reading, and estimates age for the zone thresholds. toHeartRateData walks
 * the reading list several times: once for the values, once for time-of-day fractions that feed
 * buildHeartRateChartTimeline, and once for short clock labels. buildHeartRateZones counts
 * readings against the thresholds from HeartRateZoneConfig.get and turns the counts into whole
 * percents through HeartRateZoneKt.distributeZonePercents. HeartRateZoneConfig calls
 * calculateAgeFromBirthday when it builds its thresholds, so a change there moves every zone
 * boundary and status.
 */
package com.selbedex.crabapple.iot.model;

import com.selbedex.crabapple.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;




import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;



public final class HeartRateDataKt {

    /**
     * Passed with 0 to HeartRateChartTimeline, alongside the list of day fractions.
     */
    private static final int MINUTES_PER_DAY = 24 * 60;

    /**
     * Requires a non-null DTO. Summary figures below zero are reported as 0, but the list of
     * readings is used as it is.
     */
    public static final HeartRateData toHeartRateData(HeartRateDataDTO heartRateDataDTO) {
        Intrinsics.checkNotNullParameter(heartRateDataDTO, "<this>");
        List<Integer> heartRates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateDataDTO.getHeartRateList(), 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : heartRateDataDTO.getHeartRateList()) {
            heartRates.add(item.getHeartRate());
        }
        List<Float> listExtractHeartRateTimeRatio = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateDataDTO.getHeartRateList(), 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : heartRateDataDTO.getHeartRateList()) {
            listExtractHeartRateTimeRatio.add(extractHeartRateTimeRatio(item.getTs()));
        }
        // If any reading's timestamp fails to parse, the whole timeline falls back to the
        // no-argument HeartRateChartTimeline; the single bad point is not simply dropped.
        HeartRateChartTimeline chartTimeline = buildHeartRateChartTimeline(listExtractHeartRateTimeRatio);
        // The min and max left after this step also drive the normalisation below and the
        // "min-max" range text.
        int minHeartRate = heartRateDataDTO.getMinHeartRate() < 0 ? 0 : heartRateDataDTO.getMinHeartRate();
        int maxHeartRate = heartRateDataDTO.getMaxHeartRate() < 0 ? 0 : heartRateDataDTO.getMaxHeartRate();
        int avgHeartRate = heartRateDataDTO.getAvgHeartRate() < 0 ? 0 : heartRateDataDTO.getAvgHeartRate();
        int heartRate = heartRateDataDTO.getHeartRate() < 0 ? 0 : heartRateDataDTO.getHeartRate();
        // Zones are counted from the raw readings, not from the clamped summary values.
        List<HeartRateZone> list = buildHeartRateZones(heartRates);
        // Scale each value into the min..max range of the day
        List<Float> normalizedValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRates, 10));
        for (Integer value : heartRates) {
            float offset = value.intValue() - minHeartRate;
            int span = maxHeartRate - minHeartRate;
            // The span is forced to at least 1 so that a flat day (min equal to max) or a negative
            // span never divides by zero. For example, min 60, max 100 and a reading of 80 give
            // 20/40 = 0.5. Readings outside min..max give results below 0 or above 1, because
            // nothing clamps them.
            if (span < 1) {
                span = 1;
            }
            normalizedValues.add(offset / span);
        }
        List<Float> chartValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRates, 10));
        for (Integer value : heartRates) {
            chartValues.add((float) value.intValue());
        }
        // There is one label per reading, in reading order, and the label is "" for a blank time
        // or one without a colon.
        List<String> timeLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(heartRateDataDTO.getHeartRateList(), 10));
        for (HeartRateDataDTO.HeartRateItemDTO item : heartRateDataDTO.getHeartRateList()) {
            timeLabels.add(toChartTimeLabel(item.getTs()));
        }
        // firstOrNull and lastOrNull return null on an empty list, and toChartTimeLabel maps null
        // to "", so both edge labels are "" when there are no readings.
        HeartRateDataDTO.HeartRateItemDTO firstItem = CollectionsKt.firstOrNull(heartRateDataDTO.getHeartRateList());
        String firstLabel = toChartTimeLabel(firstItem != null ? firstItem.getTs() : null);
        HeartRateDataDTO.HeartRateItemDTO lastItem = CollectionsKt.lastOrNull(heartRateDataDTO.getHeartRateList());
        String lastLabel = toChartTimeLabel(lastItem != null ? lastItem.getTs() : null);

        return new HeartRateData(heartRateDataDTO.getDate(), heartRate, avgHeartRate, minHeartRate, maxHeartRate, minHeartRate + "-" + maxHeartRate + "", list, normalizedValues, chartValues, chartTimeline.getXData(), timeLabels, firstLabel, lastLabel, HeartRateData.Companion.getDEFAULT_DAY_X_AXIS_LABELS());
    }

    // Fraction of the day for the time part of the timestamp, or null if it cannot be parsed
    private static final Float extractHeartRateTimeRatio(String timestamp) {
        // Takes the text after the first 'T' in the timestamp; if there is no 'T', the text after
        // the first space; otherwise the whole string. Both ISO-style and space-separated forms
        // therefore reduce to the clock part.
        String strSubstringAfter = StringsKt.substringAfter(timestamp, 'T', StringsKt.substringAfter(timestamp, ' ', timestamp));
        List listSplit = StringsKt.split(strSubstringAfter, new String[]{":"}, false, 0);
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
        // Seconds are optional. A missing or non-numeric third part, such as "15.000" or "15Z",
        // counts as 0 and does not reject the reading.
        int second = 0;
        if (listSplit.size() >= 3) {
            Integer parsedSecond = StringsKt.toIntOrNull((String) listSplit.get(2));
            if (parsedSecond != null) {
                second = parsedSecond;
            }
        }
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            // Example: "08:30:15" gives (30*60 + 8*3600 + 15) / 86400 = 30615 / 86400 ≈ 0.354.
            return (float) (minute * 60 + hour * 3600 + second) / 86400;
        }
        return null;
    }

    /**
     * Builds a real timeline only when the list is non-empty and every ratio is present. An empty
     * list or any null ratio yields the default timeline.
     */
    private static final HeartRateChartTimeline buildHeartRateChartTimeline(List<Float> list) {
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
                    // The range check in extractHeartRateTimeRatio already keeps each ratio below
                    // 1 and at least 0, so this clamp leaves the values unchanged.
                    clamped.add(RangesKt.coerceIn(ratio.floatValue(), 0.0F, 1.0F));
                }
                return new HeartRateChartTimeline(clamped, 0, MINUTES_PER_DAY);
            }
        }
        return new HeartRateChartTimeline();
    }

    /**
     * While the thresholds ascend, each reading falls into exactly one of four counts: normal
     * [lowMax, normalMax), high [normalMax, highMax), outside (below lowMin or at least highMax),
     * and low [lowMin, lowMax). The counts then sum to chartData.size() and the percents reach
     * 100. An empty list gives 0 for all four zones.
     */
    public static final List<HeartRateZone> buildHeartRateZones(List<Integer> chartData) {
        Intrinsics.checkNotNullParameter(chartData, "chartData");
        // Fetching the config here rebuilds it if the session birthday has changed since the last
        // call.
        HeartRateZoneConfig config = HeartRateZoneConfig.Companion.get();
        int normalCount = 0;
        for (Integer value : chartData) {
            int heartRate = value.intValue();
            // The pre-increment inside the condition does the counting, and a wrap below zero is
            // reported as an int overflow through throwCountOverflow.
            if (heartRate < config.getNormalMax() && config.getLowMax() <= heartRate && ++normalCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int highCount = 0;
        for (Integer value : chartData) {
            int heartRate = value.intValue();
            if (heartRate < config.getHighMax() && config.getNormalMax() <= heartRate && ++highCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int outsideCount = 0;
        for (Integer value : chartData) {
            int heartRate = value.intValue();
            if (!(heartRate >= config.getLowMin() && heartRate < config.getHighMax()) && ++outsideCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int lowCount = 0;
        for (Integer value : chartData) {
            int heartRate = value.intValue();
            if (heartRate < config.getLowMax() && config.getLowMin() <= heartRate && ++lowCount < 0) {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        HeartRateZone[] zones = new HeartRateZone[4];
        // The count order normal, high, outside, low decides which percent each zone below
        // receives.
        List<Integer> percents = HeartRateZoneKt.distributeZonePercents(CollectionsKt.listOf(new Integer[]{normalCount, highCount, outsideCount, lowCount}), chartData.size());
        zones[0] = new HeartRateZone("", config.getLowMax() + "-" + config.getNormalMax() + "", ((Number) percents.get(0)).intValue(), -11353062);
        zones[1] = new HeartRateZone("", config.getNormalMax() + "-" + config.getHighMax() + "", ((Number) percents.get(1)).intValue(), -357354);
        zones[2] = new HeartRateZone("", "<" + config.getLowMin() + "" + config.getHighMax() + "", ((Number) percents.get(2)).intValue(), -712147);
        zones[3] = new HeartRateZone("", config.getLowMin() + "-" + config.getLowMax() + "", ((Number) percents.get(3)).intValue(), -348908);
        return CollectionsKt.listOf(zones);
    }

    /**
     * Sets the status text and background for the latest reading: normal gives bg_status_green,
     * high or low gives bg_status_yellow, and anything else, including readings outside 0..250,
     * gives bg_status_red.
     */
    public static final void evaluateHeartRateStatus(HomePageData homePageData) {
        Intrinsics.checkNotNullParameter(homePageData, "<this>");
        HeartRateStatusResult heartRateStatusResultEvaluate = HeartRateZoneConfig.Companion.get().evaluate(homePageData.getLatestHeartRate());
        homePageData.setHeartRateStatusText(heartRateStatusResultEvaluate.getStatusText());
        homePageData.setHeartRateStatusBg(heartRateStatusResultEvaluate.isNormal() ? R.drawable.bg_status_green : (heartRateStatusResultEvaluate.isHigh() || heartRateStatusResultEvaluate.isLow()) ? R.drawable.bg_status_yellow : R.drawable.bg_status_red);
    }

    /**
     * Reduces a timestamp to the last two characters of the hour and of the minute, joined
     * together; "08:30:15" becomes "0830". Null, blank or colon-less input gives "".
     */
    private static final String toChartTimeLabel(String timestamp) {
        if (timestamp == null || StringsKt.isBlank(timestamp)) {
            return "";
        }
        List listSplit = StringsKt.split(StringsKt.substringAfter(timestamp, 'T', StringsKt.substringAfter(timestamp, ' ', timestamp)), new String[]{":"}, false, 0);
        if (listSplit.size() < 2) {
            return "";
        }
        return StringsKt.takeLast((String) listSplit.get(0), 2) + "" + StringsKt.takeLast((String) listSplit.get(1), 2);
    }

    /**
     * Expects numeric "year-month-day". A blank string or any parse failure, including fewer than
     * three parts, returns 25, and a computed age below 1 is raised to 1.
     */
    static final int calculateAgeFromBirthday(String birthday) {
        if (StringsKt.isBlank(birthday)) {
            return 25;
        }
        try {
            List<String> split = StringsKt.split(birthday, new String[]{"-"}, false, 0);
            int birthYear = Integer.parseInt(split.get(0));
            int birthMonth = Integer.parseInt(split.get(1));
            int birthDay = Integer.parseInt(split.get(2));
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH (hence the +1) and
            // DAY_OF_MONTH, read in the default time zone.
            int currentYear = calendar.get(1);
            int currentMonth = calendar.get(2) + 1;
            int currentDay = calendar.get(5);
            int age = currentYear - birthYear;
            // A year is taken off while this year's birthday is still ahead. For example, a
            // birthday in month 6, day 15, checked in month 3, gives the year difference minus
            // one.
            if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay < birthDay)) {
                age--;
            }
            if (age >= 1) {
                return age;
            }
            return 1;
        } catch (Exception e) {
            return 25;
        }
    }
}
