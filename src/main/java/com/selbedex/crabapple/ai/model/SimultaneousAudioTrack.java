package com.selbedex.crabapple.ai.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * The entries list keeps declaration order, with SOURCE first.
 */
public enum SimultaneousAudioTrack {
    SOURCE,
    TRANSLATION;

    private static final EnumEntries<SimultaneousAudioTrack> entries = EnumEntriesKt.a(values());

    public static EnumEntries<SimultaneousAudioTrack> getEntries() {
        return entries;
    }
}
