/*
 * Enumerates the message kinds USER, AI and DIVIDER, with their declaration order kept in a cached
 * EnumEntries list.
 */
package com.selbedex.crabapple.ai.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    USER,
    AI,
    DIVIDER;

    private static final EnumEntries<MessageType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageType> getEntries() {
        return entries;
    }
}
