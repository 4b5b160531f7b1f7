/*
 * Distinguishes FAQ entries that are questions from those that are tips, with its EnumEntries
 * cached once from values().
 */
package com.selbedex.crabapple.iot.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FaqItemType {
    QUESTION,
    TIP;

    private static final EnumEntries<FaqItemType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FaqItemType> getEntries() {
        return ENTRIES;
    }
}
