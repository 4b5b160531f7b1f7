/*
 * Plain product kinds with no attached data; getEntries exposes the constants as a Kotlin
 * EnumEntries list built from values().
 */
package com.selbedex.crabapple.shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProductType {
    VIRTUAL,
    PHYSICAL,
    ESIM;

    private static final EnumEntries<ProductType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProductType> getEntries() {
        return $ENTRIES;
    }
}
