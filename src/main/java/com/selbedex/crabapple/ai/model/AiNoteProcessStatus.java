/*
 * Enumerates three process statuses, each carrying an int code (GENERATING 0, DONE 1, FAILED 2),
 * with a companion that maps a nullable code back to a constant.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiNoteProcessStatus {
    GENERATING(0),
    DONE(1),
    FAILED(2);

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<AiNoteProcessStatus> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    AiNoteProcessStatus(int value) {
        this.value = value;
    }

    public static EnumEntries<AiNoteProcessStatus> getEntries() {
        return entries;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AiNoteProcessStatus fromValue(Integer num) {
            // A code of 1 gives DONE and 2 gives FAILED; any other code, including null, 0 or 7,
            // falls back to GENERATING.
            if (num != null && num.intValue() == 1) {
                return AiNoteProcessStatus.DONE;
            }
            return (num == null || num.intValue() != 2) ? AiNoteProcessStatus.GENERATING : AiNoteProcessStatus.FAILED;
        }

        /**
         * Kotlin-style synthetic constructor used to build the static Companion field.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
