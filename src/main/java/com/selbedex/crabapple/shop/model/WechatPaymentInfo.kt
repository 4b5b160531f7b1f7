/*
 * Carries seven string fields as one immutable value with data-class equality and copy.
 */
package com.selbedex.crabapple.shop.model

data class WechatPaymentInfo(
    val packageVal: String,
    val appid: String,
    val prepayId: String,
    val partnerId: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
