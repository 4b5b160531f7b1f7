/*
 * Enumerates the five payment outcomes, including the in-progress PROCESSING state. getEntries
 * exposes them as a list built once at class load.
 */
package com.selbedex.crabapple.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentResult {
    SUCCESS,    // 支付成功
    FAILED,     // 支付失败
    CANCELLED,  // 用户取消
    TIMEOUT,    // 超时
    PROCESSING; // 处理中

    private static final EnumEntries<PaymentResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentResult> getEntries() {
        return $ENTRIES;
    }
}
