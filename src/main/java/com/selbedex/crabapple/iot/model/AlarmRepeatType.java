/*
 * Lists the ways an alarm can repeat, with its entries exposed as an EnumEntries list built once
 * from values() in declaration order.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlarmRepeatType {
    ONCE,
    DAILY,
    WEEKDAYS,
    CUSTOM;

    private static final EnumEntries<AlarmRepeatType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AlarmRepeatType> getEntries() {
        return ENTRIES;
    }
}
