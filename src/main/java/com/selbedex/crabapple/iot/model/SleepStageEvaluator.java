/*
 * Grades sleep-stage percentages against fixed normal bands and supplies the matching range and
 * stage labels through one shared, stateless instance. evaluate, normalRangeLabel and stageLabel
 * each switch over all four SleepStageType values. orderedStats arranges stats for display and
 * includes REM only for adults.
 */
package com.selbedex.crabapple.iot.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;


public final class SleepStageEvaluator {

    public static final SleepStageEvaluator INSTANCE = new SleepStageEvaluator();

    private SleepStageEvaluator() {}

    /**
     * Band edges are inclusive on the normal side: REM at exactly 20 or 30 is NORMAL, while 19 is
     * LOW. AWAKE has no lower bound, so it never returns LOW. A null type throws
     * NullPointerException at the switch.
     */
    public final SleepStageLevel evaluate(SleepStageType type, int percentage) {
        switch (type) {
            case AWAKE:
                return percentage > 5 ? SleepStageLevel.HIGH : SleepStageLevel.NORMAL;
            case REM:
                if (percentage < 20) {
                    return SleepStageLevel.LOW;
                }
                return percentage > 30 ? SleepStageLevel.HIGH : SleepStageLevel.NORMAL;
            case LIGHT:
                if (percentage < 45) {
                    return SleepStageLevel.LOW;
                }
                return percentage > 60 ? SleepStageLevel.HIGH : SleepStageLevel.NORMAL;
            case DEEP:
                if (percentage < 15) {
                    return SleepStageLevel.LOW;
                }
                return percentage > 25 ? SleepStageLevel.HIGH : SleepStageLevel.NORMAL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String normalRangeLabel(SleepStageType type) {
        switch (type) {
            case AWAKE:
                return "正常 <5%";
            case REM:
                return "正常 20%-30%";
            case LIGHT:
                return "正常 45%-60%";
            case DEEP:
                return "正常 15%-25%";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the display list in a fixed stage order, and a child's list leaves out REM. Stats are
     * keyed by type, so a later duplicate replaces an earlier one and types outside the order are
     * dropped. A missing stage is filled with a zeroed SleepStageStat, so the result length always
     * equals the order length.
     */
    public final List<SleepStageStat> orderedStats(List<SleepStageStat> stats, boolean isAdult) {
        List<SleepStageType> order;
        if (isAdult) {
            order = CollectionsKt.listOf(new SleepStageType[]{SleepStageType.AWAKE, SleepStageType.REM, SleepStageType.LIGHT, SleepStageType.DEEP});
        } else {
            order = CollectionsKt.listOf(new SleepStageType[]{SleepStageType.AWAKE, SleepStageType.LIGHT, SleepStageType.DEEP});
        }

        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(stats, 10));
        // Sized from the input count, but never below 16.
        Map<SleepStageType, SleepStageStat> statsByType = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (SleepStageStat stat : stats) {
            statsByType.put(stat.getType(), stat);
        }

        ArrayList<SleepStageStat> ordered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(order, 10));
        for (SleepStageType type : order) {
            SleepStageStat stat = statsByType.get(type);
            ordered.add(stat != null ? stat : new SleepStageStat(type, 0, 0));
        }
        return ordered;
    }

    public final String stageLabel(SleepStageType type) {
        switch (type) {
            case AWAKE:
                return "苏醒";
            case REM:
                return "快速眼动";
            case LIGHT:
                return "浅睡";
            case DEEP:
                return "深睡";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
