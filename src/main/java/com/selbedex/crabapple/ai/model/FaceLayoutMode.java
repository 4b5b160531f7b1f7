package com.selbedex.crabapple.ai.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * The entries list keeps declaration order, with SIDE_BY_SIDE first.
 */
public enum FaceLayoutMode {
    SIDE_BY_SIDE,
    FACE_TO_FACE;

    private static final EnumEntries<FaceLayoutMode> entries = EnumEntriesKt.a(values());

    public static EnumEntries<FaceLayoutMode> getEntries() {
        return entries;
    }
}
