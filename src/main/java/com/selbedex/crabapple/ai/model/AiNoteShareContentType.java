/*
 * Enumerates the three shareable content kinds, AI_SUMMARY, FULL_TRANSCRIPT and AUDIO_FILE, with a
 * cached Kotlin EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiNoteShareContentType {
    AI_SUMMARY,
    FULL_TRANSCRIPT,
    AUDIO_FILE;

    private static final EnumEntries<AiNoteShareContentType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AiNoteShareContentType> getEntries() {
        return entries;
    }
}
