/*
 * Turns a blood-oxygen DTO into an OxygenData model and grades oxygen readings into zones.
 * toOxygenData parses the summary strings and sorts the readings by timestamp. From that one
 * ordered list it builds the y values (the readings) and the x values (each reading's time of day
 * as a fraction of a day), so both lists index the same records. The x values go through
 * buildOxygenChartTimeline and the y values through buildOxygenZones.
 */
package com.selbedex.crabapple.iot.model;

import com.selbedex.crabapple.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;




public final class OxygenDataKt {

    /**
     * Minutes in a day (1440), passed as the end of the chart timeline, whose start is 0.
     */
    private static final int MINUTES_PER_DAY = 24 * 60;

    /**
     * Returns the default timeline if the list is empty or if even one time failed to parse, so a
     * single bad timestamp drops the whole x axis rather than leaving a gap. Otherwise every
     * fraction is clamped to 0..1.
     */
    private static final OxygenChartTimeline buildOxygenChartTimeline(List<Float> xValues) {
        boolean hasMissing = false;
        for (Float x : xValues) {
            if (x == null) {
                hasMissing = true;
                break;
            }
        }
        if (xValues.isEmpty() || hasMissing) {
            return new OxygenChartTimeline();
        }
        ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(xValues, 10));
        for (Float x : xValues) {
            values.add(RangesKt.coerceIn(x.floatValue(), 0f, 1f));
        }
        return new OxygenChartTimeline(values, 0, MINUTES_PER_DAY);
    }

    /**
     * Bands are checked from the top down with inclusive lower bounds, so 92.5 lands in the second
     * band. The two lowest bands share the red background. NaN fails every comparison and falls to
     * the last band.
     */
    public static final OxygenZoneResult evaluateOxygenZone(float value) {
        if (value >= 95f) {
            return new OxygenZoneResult("正常", R.drawable.bg_status_green);
        } else if (value >= 90f) {
            return new OxygenZoneResult("轻度低氧", R.drawable.bg_status_yellow);
        } else if (value >= 80f) {
            return new OxygenZoneResult("中度低氧", R.drawable.bg_status_red);
        } else {
            return new OxygenZoneResult("重度低氧", R.drawable.bg_status_red);
        }
    }

    /**
     * Uses the same thresholds as evaluateOxygenZone but with rounded backgrounds. Here the middle
     * two bands share the yellow one, and only readings below 80 are red.
     */
    public static final OxygenZoneResult evaluateSleepOxygenZone(float value) {
        if (value >= 95f) {
            return new OxygenZoneResult("正常", R.drawable.bg_status_radius_green);
        } else if (value >= 90f) {
            return new OxygenZoneResult("轻度低氧", R.drawable.bg_status_radius_yellow);
        } else if (value >= 80f) {
            return new OxygenZoneResult("中度低氧", R.drawable.bg_status_radius_yellow);
        } else {
            return new OxygenZoneResult("重度低氧", R.drawable.bg_status_radius_red);
        }
    }

    /**
     * Takes the text after 'T', or else the text after a space, or else the whole string, then
     * reads hour:minute[:second]. Missing or non-integer seconds such as 45.5 or 45Z count as 0.
     * An unparsable or out-of-range hour or minute returns null. Example: a time part of 06:30
     * gives 23400 / 86400 ≈ 0.271.
     */
    private static final Float extractOxygenTimeRatio(String timestamp) {
        String timeText = StringsKt.substringAfter(
                timestamp,
                'T',
                StringsKt.substringAfter(timestamp, ' ', timestamp)
        );
        List<String> parts = StringsKt.split(timeText, new String[]{":"}, false, 0);
        if (parts.size() < 2) {
            return null;
        }
        Integer hour = StringsKt.toIntOrNull(parts.get(0));
        Integer minute = StringsKt.toIntOrNull(parts.get(1));
        if (hour == null || minute == null) {
            return null;
        }
        Integer second = parts.size() >= 3 ? StringsKt.toIntOrNull(parts.get(2)) : null;
        if (second == null) {
            second = 0;
        }
        if (!(hour >= 0 && hour < 24) || !(minute >= 0 && minute < 60) || !(second >= 0 && second < 60)) {
            return null;
        }
        // 时间在一天中所占的比例
        int totalSeconds = hour * 3600 + minute * 60 + second;
        return ((float) totalSeconds) / (24 * 3600);
    }

    /**
     * Summary strings that fail to parse become 0, so an absent minimum and maximum produce the
     * range text 0%-0%.
     */
    public static final OxygenData toOxygenData(BloodOxygenDataDTO bloodOxygenDataDTO) {
        Integer parsedLow = StringsKt.toIntOrNull(bloodOxygenDataDTO.getMinBloodOxygen());
        int lowValue = parsedLow != null ? parsedLow : 0;
        Integer parsedHigh = StringsKt.toIntOrNull(bloodOxygenDataDTO.getMaxBloodOxygen());
        int highValue = parsedHigh != null ? parsedHigh : 0;
        Float parsedAvg = StringsKt.toFloatOrNull(bloodOxygenDataDTO.getAvgBloodOxygen());
        float avgValue = parsedAvg != null ? parsedAvg : 0f;
        Integer parsedCurrent = StringsKt.toIntOrNull(bloodOxygenDataDTO.getLatestBloodOxygen());
        int current = parsedCurrent != null ? parsedCurrent : 0;

        // 按时间升序排序
        List<BloodOxygenDataDTO.BloodOxygenData> orderedRecords = CollectionsKt.sortedWith(
                bloodOxygenDataDTO.getBloodOxygenList(), new Comparator<BloodOxygenDataDTO.BloodOxygenData>() {
                    @Override
                    public int compare(BloodOxygenDataDTO.BloodOxygenData o1, BloodOxygenDataDTO.BloodOxygenData o2) {
                        // compareValues orders null before any value. String timestamps sort by
                        // their text, which matches time order only while they all share one
                        // format.
                        return ComparisonsKt.compareValues(o1.getTs(), o2.getTs());
                    }
                });

        // 提取 y 值
        ArrayList<Float> yValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedRecords, 10));
        for (BloodOxygenDataDTO.BloodOxygenData bloodOxygenData : orderedRecords) {
            Float parsedOxygen = StringsKt.toFloatOrNull(bloodOxygenData.getVitalOxygen());
            // Unparsable readings are kept as 0 so the y list stays aligned with the x list.
            // buildOxygenZones ignores them because it only counts values above 0.
            yValues.add(parsedOxygen != null ? parsedOxygen : 0f);
        }

        // 生成 x 值
        ArrayList<Float> xValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(orderedRecords, 10));
        for (BloodOxygenDataDTO.BloodOxygenData bloodOxygenData : orderedRecords) {
            xValues.add(extractOxygenTimeRatio(bloodOxygenData.getTs()));
        }
        OxygenChartTimeline chartTimeline = buildOxygenChartTimeline(xValues);

        List<HeartRateZone> oxygenZones = buildOxygenZones(yValues);
        List<OxygenMetric> metrics = CollectionsKt.listOf(new OxygenMetric[]{
                new OxygenMetric(OxygenMetric.Type.APNEA, "-- 次"),
                new OxygenMetric(OxygenMetric.Type.RESP_RATE, "-- 次/分"),
                new OxygenMetric(OxygenMetric.Type.LOW_OXYGEN, "-- 秒"),
                new OxygenMetric(OxygenMetric.Type.PI, "-- pi")
        });


        return new OxygenData(
                bloodOxygenDataDTO.getDate(),
                current,
                avgValue,
                lowValue,
                highValue,
                lowValue + "%-" + highValue + "%",
                oxygenZones,
                metrics,
                yValues,
                chartTimeline.getXData(),
                OxygenData.Companion.getDEFAULT_DAY_X_AXIS_LABELS()
        );
    }

    /**
     * Counts each positive reading into a band, using the same thresholds as evaluateOxygenZone;
     * readings above 100 still count as normal. The count order (normal, moderate, mild, severe)
     * must match the indexes read below, because distributeZonePercents gets only the counts and
     * the number of valid readings. Example: [96, 0, 85, 92, 97] drops the 0 and gives counts 2,
     * 1, 1, 0 over 4 readings.
     */
    public static final List<HeartRateZone> buildOxygenZones(List<Float> chartData) {
        int normalCount = 0;
        int moderateHypoxiaCount = 0;
        int mildHypoxiaCount = 0;
        int severeHypoxiaCount = 0;

        ArrayList<Float> validValues = new ArrayList<>();
        for (Object value : (Iterable<?>) chartData) {
            float floatValue = ((Number) value).floatValue();
            if (floatValue > 0f) {
                validValues.add(floatValue);
            }
        }

        for (float value : validValues) {
            if (value >= 95f) {
                // If a count wraps past Integer.MAX_VALUE it turns negative, and
                // throwCountOverflow throws instead of letting a bad share through.
                if (++normalCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            } else if (value >= 80f && value < 90f) {
                if (++moderateHypoxiaCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            } else if (value >= 90f && value < 95f) {
                if (++mildHypoxiaCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            } else if (value < 80f) {
                if (++severeHypoxiaCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }

        List<Integer> percentages = HeartRateZoneKt.distributeZonePercents(
                CollectionsKt.listOf(new Integer[]{normalCount, moderateHypoxiaCount, mildHypoxiaCount, severeHypoxiaCount}),
                validValues.size()
        );

        return CollectionsKt.listOf(new HeartRateZone[]{
                new HeartRateZone("正常", "95%-100%", percentages.get(0), 0xFF52C41A),
                new HeartRateZone("中度低氧", "80%-89%", percentages.get(1), 0xFFFA8C16),
                new HeartRateZone("轻度低氧", "90%-94%", percentages.get(2), 0xFFFAAD14),
                new HeartRateZone("重度低氧", "<80%", percentages.get(3), 0xFFF5222D)
        });
    }

    public static final OxygenZoneResult evaluateOxygenZone(int value) {
        return evaluateOxygenZone((float) value);
    }

    public static final OxygenZoneResult evaluateSleepOxygenZone(int value) {
        return evaluateSleepOxygenZone((float) value);
    }
}
