/*
 * Payment kinds, each with a display label and the unit text shown after an amount. The POINTS
 * label also serves as the payment-method string that PaymentInfoCallback compares against, while
 * NONE and FREE both carry empty strings.
 */
package com.selbedex.crabapple.shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentType {
    CASH("现金", "元"),
    POINTS("积分","积分"),
    POINTS_CASH("积分+现金", "积分+元"),
    NONE("",""),
    FREE("", "");

    private static final EnumEntries<PaymentType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String type;

    private final String unit;

    PaymentType(String type, String unit) {
        this.type = type;
        this.unit = unit;
    }

    public static EnumEntries<PaymentType> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }

    public final String getUnit() {
        return unit;
    }
}
