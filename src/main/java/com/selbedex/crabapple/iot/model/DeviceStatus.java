/*
 * Two-state online/offline status of a device, with its EnumEntries cached once from values().
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceStatus {
    ONLINE,
    OFFLINE;

    private static final EnumEntries<DeviceStatus> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeviceStatus> getEntries() {
        return ENTRIES;
    }
}
