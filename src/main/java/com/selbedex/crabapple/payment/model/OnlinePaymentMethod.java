/*
 * Lists the three online payment methods. Each one carries a display label, returned by getType.
 */
package com.selbedex.crabapple.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnlinePaymentMethod {
    WECHAT_PAY("微信"),
    ALIPAY("支付宝"),
    WALLET("钱包");

    /**
     * Built once from values() at class load, so getEntries returns the same list object on every
     * call.
     */
    private static final EnumEntries<OnlinePaymentMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    OnlinePaymentMethod(String type) {
        this.type = type;
    }

    public static EnumEntries<OnlinePaymentMethod> getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
