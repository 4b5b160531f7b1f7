/*
 * Maps sleep stage codes from -1 to 3 to enum constants, each holding its integer code and a
 * description text. The companion's fromValue turns a raw code back into a constant, and
 * getEntries exposes the constant list built once when the class loads.
 */
package com.selbedex.crabapple.iot.sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;


public enum CommonSleepState {
    AWAKE(0, "清醒"),
    DEEP(1, "深睡"),
    LIGHT(2, "浅睡"),
    REM(3, "快速眼动"),
    UNKNOWN(-1, "未知状态");

    public static final Companion Companion = new Companion(null);
    private final String description;
    private final int value;
    private static final EnumEntries<CommonSleepState> entries = EnumEntriesKt.enumEntries(values());

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first whose code equals value;
         * an unmatched code such as 7 yields UNKNOWN, so callers never receive null.
         */
        public final CommonSleepState fromValue(int value) {
            CommonSleepState commonSleepState = null;
            for (CommonSleepState commonSleepState2 : CommonSleepState.values()) {
                boolean matches = true;
                if (commonSleepState2.getValue() != value) {
                    matches = false;
                }
                if (matches) {
                    commonSleepState = commonSleepState2;
                    break;
                }
            }
            return commonSleepState == null ? CommonSleepState.UNKNOWN : commonSleepState;
        }
    }

    CommonSleepState(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public static EnumEntries<CommonSleepState> getEntries() {
        return entries;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }
}
