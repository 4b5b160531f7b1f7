/*
 * Pairs an order id with optional WeChat, Alipay or points payment data.
 */
package com.selbedex.crabapple.shop.model

data class PaymentInfo(
    val orderId: String,
    val wechatPaymentInfo: WechatPaymentInfo? = null,
    val alipayOrderInfo: String? = null,
    val pointsPaymentInfo: PointsPaymentInfo? = null
)
