package com.selbedex.crabapple.iot.utesdk.model;

import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;



public final class StepOneDayReportDataKt {

    /**
     * Builds a day report with one entry per normalized hour, sorted by time. When the hourly sum
     * differs from the day total, the sum replaces the total and distance and calories are scaled
     * by sum / total, or kept unscaled when the day total is 0.
     */
    public static final StepOneDayReportData toReportData(StepOneDayAllInfo stepOneDayAllInfo) {
        List<StepOneHourReportData> list;
        Intrinsics.checkNotNullParameter(stepOneDayAllInfo, "<this>");
        List<StepOneHourInfo> stepOneHourArrayInfo = stepOneDayAllInfo.getStepOneHourArrayInfo();
        if (stepOneHourArrayInfo != null) {
            // Group the hourly records by their normalized hour
            Map linkedHashMap = new LinkedHashMap();
            Iterator it = stepOneHourArrayInfo.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Records with hour 9 and time 540 land in the same group.
                Integer valueOf = Integer.valueOf(normalizeHourTime(((StepOneHourInfo) next).time));
                Object arrayList = linkedHashMap.get(valueOf);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    linkedHashMap.put(valueOf, arrayList);
                }
                ((List) arrayList).add(next);
            }
            ArrayList hourlyData = new ArrayList(linkedHashMap.size());
            Iterator it2 = linkedHashMap.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                int intValue = ((Number) entry.getKey()).intValue();
                int i = 0;
                for (StepOneHourInfo stepOneHourInfo : (List<StepOneHourInfo>) entry.getValue()) {
                    i += stepOneHourInfo.step;
                }
                hourlyData.add(new StepOneHourReportData(intValue, i));
            }
            // LinkedHashMap keeps first-seen order, so the groups are sorted by time here.
            list = CollectionsKt.sortedWith(hourlyData, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((StepOneHourReportData) first).getTime()), Integer.valueOf(((StepOneHourReportData) second).getTime()));
                }
            });
        } else {
            // No hourly records gives an empty list and a summed total of 0.
            list = EmptyList.INSTANCE;
        }
        int totalStep = 0;
        for (StepOneHourReportData stepOneHourReportData : list) {
            totalStep += stepOneHourReportData.getStep();
        }
        if (totalStep == stepOneDayAllInfo.getStep()) {
            String calendar = stepOneDayAllInfo.getCalendar();
            Intrinsics.checkNotNullExpressionValue(calendar, "getCalendar(...)");
            return new StepOneDayReportData(calendar, stepOneDayAllInfo.getStep(), stepOneDayAllInfo.getDistance(), stepOneDayAllInfo.getCalories(), list);
        }
        // Scale distance and calories to the step count summed from the hourly records
        stepOneDayAllInfo.getStep();
        // Example: a day total of 1000 and an hourly sum of 800 give a ratio of 0.8, so distance
        // 5.0 becomes 4.0. With no hourly records and a nonzero total, steps, distance and
        // calories all become 0.
        float ratio = stepOneDayAllInfo.getStep() == 0 ? 1f : (float) totalStep / stepOneDayAllInfo.getStep();
        String calendar2 = stepOneDayAllInfo.getCalendar();
        Intrinsics.checkNotNullExpressionValue(calendar2, "getCalendar(...)");
        return new StepOneDayReportData(calendar2, totalStep, stepOneDayAllInfo.getDistance() * ratio, stepOneDayAllInfo.getCalories() * ratio, list);
    }

    // Hour values 0..23 are converted to minutes of the day; other values are kept as they are
    private static final int normalizeHourTime(int time) {
        // For example, 9 becomes 540, while 600 stays 600.
        return (time < 0 || time >= 24) ? time : time * 60;
    }
}
