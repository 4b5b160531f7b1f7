/*
 * Holds a display-ready view of one order, with prices and amounts kept as strings. The secondary
 * constructor builds it from an OrderDTO. It takes product fields from the first order item only
 * and turns most absent values into empty strings, or into 0, VIRTUAL or CANCELED. The status code
 * and status texts are computed from orderStatus on each read, so they cannot drift from it.
 */
package com.selbedex.crabapple.shop.model

import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod

/**
 * Only the first nineteen parameters, up to finalAmount, are required; every parameter from unit
 * onward has a default.
 */
data class OrderDetail(
    val orderId: String,
    val orderStatus: OrderStatus,
    val createTime: String,
    val loseTime: String,
    val productName: String,
    val productType: ProductType,
    val productDescription: String,
    val productImage: String,
    val productPrice: String,
    val productQuantity: Int,
    val deliveryAddress: String,
    val contactName: String,
    val contactPhone: String?,
    val paymentType: PaymentType,
    val paymentMethod: OnlinePaymentMethod,
    val paymentTime: String?,
    val totalAmount: String,
    val discountAmount: String?,
    val finalAmount: String,
    val unit: String? = "",
    val quota: Double? = null,
    val payCountdown: Long? = null,
    //优惠券
    val productCouponAmount: String? = "",
    // Read by OrderDetailActivity; the order DTO carries none of them but pointsExchange, so the others keep these defaults.
    val isHuaWeiOrder: Boolean = false,
    val to_vip: Boolean? = null,
    val vipExpireTime: String? = null,
    val expressName: String? = null,
    val expressNo: String? = null,
    val paymentNo: String? = null,
    val pointsExchange: String? = null,
    val discountInfo: String? = null,
    val cancelText: String? = null
) {
    // OrderDetailActivity reads these under its own names.
    val orderNo: String get() = orderId
    val orderTime: String get() = createTime
    val receName: String get() = contactName
    val recePhone: String? get() = contactPhone
    val receAddr: String get() = deliveryAddress
    val paymentText: String get() = paymentMethod.type

    // The status codes OrderDetailActivity draws, from payStatus: 1 awaits payment (countdown, pay and cancel),
    // 0 is done and 6 closed (both offer delete).
    val status: Int get() = when (orderStatus) {
        // Worked trace through the converting constructor: payStatus 0 gives UNPAID and so status
        // 1, while payStatus 1 gives PAID and so status 0.
        OrderStatus.UNPAID -> 1
        OrderStatus.PAID -> 0
        else -> 6
    }
    /**
     * statusText is the enum's value string, while statusDesc below picks its text from the same
     * three-way split as status.
     */
    val statusText: String get() = orderStatus.value
    val statusDesc: String get() = when (orderStatus) {
        // loseTime is inserted as stored, so an order whose DTO had no loseTime shows an empty
        // deadline.
        OrderStatus.UNPAID -> "请在${loseTime}前完成支付"
        OrderStatus.PAID -> "订单已支付"
        else -> "订单已关闭"
    }

    // 支持从 OrderDTO 转换
    constructor(orderDTO: OrderDTO) : this(
        orderId = orderDTO.orderId ?: "",
        orderStatus = when (orderDTO.payStatus) {
            // Any payStatus other than 0 or 1, including null, becomes CANCELED, so for example
            // payStatus 3 ends up as status 6.
            0 -> OrderStatus.UNPAID
            1 -> OrderStatus.PAID
            else -> OrderStatus.CANCELED
        },
        createTime = orderDTO.createTime ?: "",
        loseTime = orderDTO.loseTime ?: "",
        productName = orderDTO.orderItem?.firstOrNull()?.goodsName ?: "",
        productType = orderDTO.orderItem?.firstOrNull()?.productType ?: ProductType.VIRTUAL,
        productDescription = orderDTO.orderItem?.firstOrNull()?.goodsDesc ?: "",
        productImage = orderDTO.orderItem?.firstOrNull()?.banners?.firstOrNull() ?: "",
        productPrice = if (orderDTO.paymentType == PaymentType.CASH) {
            // Cash orders show the first item's shopPrice, while every other payment type shows
            // the order's payPoint, so the price is then a points figure.
            orderDTO.orderItem?.firstOrNull()?.shopPrice?.toString() ?: ""
        } else {
            orderDTO.payPoint?.toString() ?: ""
        },
        productQuantity = orderDTO.orderItem?.firstOrNull()?.buyNumber ?: 0,
        deliveryAddress = orderDTO.address?.getFullAddress() ?: "",
        contactName = orderDTO.address?.name ?: "",
        contactPhone = orderDTO.address?.phone ?: "",
        paymentType = orderDTO.paymentType,
        paymentMethod = orderDTO.paymentMethod,
        paymentTime = orderDTO.createTime ?: "",
        totalAmount = if (orderDTO.paymentType == PaymentType.CASH) {
            // totalAmount and finalAmount use the same expressions, so they always hold the same
            // string. For cash orders that string is payAmount, and for other orders it is
            // payPoint.
            orderDTO.payAmount?.toString() ?: ""
        } else {
            orderDTO.payPoint?.toString() ?: ""
        },
        discountAmount = if (orderDTO.couponAmount == 0.0f) "" else orderDTO.couponAmount?.toString() ?: "",
        finalAmount = if (orderDTO.paymentType == PaymentType.CASH) {
            orderDTO.payAmount?.toString() ?: ""
        } else {
            orderDTO.payPoint?.toString() ?: ""
        },
        unit = orderDTO.orderItem?.firstOrNull()?.unit ?: "",
        quota = orderDTO.orderItem?.firstOrNull()?.quota ?: 0.0,
        payCountdown = orderDTO.countdown,
        productCouponAmount = orderDTO.orderItem?.firstOrNull()?.couponAmount?.toString() ?: "",
        pointsExchange = orderDTO.pointsExchange
    )
}
