/*
 * Enumerates a device's connection state, covering both link types and transitional states, each
 * carrying a short display name and a longer description.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionMode {
    BLUETOOTH("蓝牙", "通过蓝牙连接设备"),
    WIFI("WiFi", "通过WiFi网络连接设备"),
    CELLULAR("蜂窝网络", "通过移动网络连接设备"),
    WIRED("有线", "通过USB或网线连接设备"),
    DISCONNECTED("未连接", "设备未连接"),
    CONNECTING("连接中", "正在建立连接"),
    UNKNOWN("未知", "连接状态未知");

    private static final EnumEntries<ConnectionMode> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String description;
    private final String displayName;

    /**
     * Arguments are given as display name then description, the reverse of the field order above.
     */
    ConnectionMode(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public static EnumEntries<ConnectionMode> getEntries() {
        return ENTRIES;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDisplayName() {
        return this.displayName;
    }
}
