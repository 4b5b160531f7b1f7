/*
 * Enumerates the two layout modes, SIDE_BY_SIDE and FACE_TO_FACE, cached as a Kotlin EnumEntries
 * list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FaceLayoutMode {
    SIDE_BY_SIDE,
    FACE_TO_FACE;

    private static final EnumEntries<FaceLayoutMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FaceLayoutMode> getEntries() {
        return entries;
    }
}
