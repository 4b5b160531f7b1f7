/*
 * Enumerates four analysis states, IDLE, LOADING, SUCCESS and ERROR, and exposes them through a
 * cached Kotlin EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiNoteAnalysisState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR;

    private static final EnumEntries<AiNoteAnalysisState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AiNoteAnalysisState> getEntries() {
        return entries;
    }
}
