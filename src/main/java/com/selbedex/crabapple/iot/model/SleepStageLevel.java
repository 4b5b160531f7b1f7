/*
 * The three grades that SleepStageEvaluator.evaluate gives a stage percentage: within its normal
 * band, below it, or above it.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepStageLevel {

    NORMAL,
    LOW,
    HIGH,

    ;

    public static EnumEntries<SleepStageLevel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<SleepStageLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
