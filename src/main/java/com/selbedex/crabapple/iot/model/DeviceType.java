/*
 * Maps device kinds to the numeric codes 1 to 5 and back. The reverse lookup lives in Companion
 * and the static fromCode forwards to it, so both give the same answer.
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DeviceType {
    SMART_EARPHONE(1),
    SMART_LIGHT(2),
    SMART_BRACELET(3),
    SMART_WATCH(4),
    SMART_RING(5);

    private static final EnumEntries<DeviceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * Codes are unique, so the first match in fromCode is also the only one.
     */
    private final int code;

    DeviceType(int code) {
        this.code = code;
    }

    public static EnumEntries<DeviceType> getEntries() {
        return ENTRIES;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * The Kotlin callers call fromCode on the enum itself; the lookup is Companion's.
     */
    public static DeviceType fromCode(int code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        // Unknown codes fall back to SMART_WATCH
        public final DeviceType fromCode(int code) {
            DeviceType deviceType = null;
            // Scans linearly in declaration order: fromCode(3) stops at SMART_BRACELET, while
            // fromCode(0) or fromCode(6) runs through all five entries and ends at the fallback.
            for (DeviceType type : DeviceType.values()) {
                if (type.getCode() == code) {
                    deviceType = type;
                    break;
                }
            }
            return deviceType == null ? SMART_WATCH : deviceType;
        }
    }
}
