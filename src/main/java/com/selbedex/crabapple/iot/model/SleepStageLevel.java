package com.selbedex.crabapple.iot.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

public enum SleepStageLevel {

    NORMAL,
    LOW,
    HIGH,

    ;

    /**
     * Entries come in declaration order: NORMAL, LOW, HIGH.
     */
    public static EnumEntries<SleepStageLevel> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<SleepStageLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
