/*
 * Enumerates the four share platforms as constants and exposes them in declaration order through a
 * cached Kotlin EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AiNoteSharePlatform {
    WECHAT,
    QQ,
    DOUBAO,
    EMAIL;

    private static final EnumEntries<AiNoteSharePlatform> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AiNoteSharePlatform> getEntries() {
        return entries;
    }
}
