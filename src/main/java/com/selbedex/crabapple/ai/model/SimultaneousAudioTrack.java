/*
 * Enumerates the two audio tracks, SOURCE and TRANSLATION, and exposes them through a cached
 * Kotlin EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SimultaneousAudioTrack {
    SOURCE,
    TRANSLATION;

    private static final EnumEntries<SimultaneousAudioTrack> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SimultaneousAudioTrack> getEntries() {
        return entries;
    }
}
