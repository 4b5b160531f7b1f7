/*
 * Order status filter values, each pairing a Chinese display label with a numeric id; ALL and
 * UNPAID both carry id 0, so an id alone cannot tell those two apart.
 */
package com.selbedex.crabapple.shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatus {
    ALL("全部", 0),
    PAID("已支付", 1),
    UNPAID("未支付", 0),
    CANCELED("已取消", 3);

    private static final EnumEntries<OrderStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;
    private final int id;

    OrderStatus(String value, int id) {
        this.value = value;
        this.id = id;
    }

    public static EnumEntries<OrderStatus> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }

    public final int getId() {
        return id;
    }
}
