/*
 * The four sleep stages that SleepStageEvaluator grades, labels and orders. Display order comes
 * from orderedStats, not from this declaration order.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SleepStageType {

    DEEP,
    REM,
    LIGHT,
    AWAKE,

    ;

    public static EnumEntries<SleepStageType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<SleepStageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
