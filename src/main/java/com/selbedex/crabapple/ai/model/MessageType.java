package com.selbedex.crabapple.ai.model;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * The entries list keeps declaration order: USER, AI, DIVIDER.
 */
public enum MessageType {
    USER,
    AI,
    DIVIDER;

    private static final EnumEntries<MessageType> entries = EnumEntriesKt.a(values());

    public static EnumEntries<MessageType> getEntries() {
        return entries;
    }
}
