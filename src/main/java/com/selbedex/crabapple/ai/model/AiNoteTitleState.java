/*
 * Enumerates three title states, LOADING, READY and EDITING, and caches them as a Kotlin
 * EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiNoteTitleState {
    LOADING,
    READY,
    EDITING;

    private static final EnumEntries<AiNoteTitleState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AiNoteTitleState> getEntries() {
        return entries;
    }
}
