/*
 * Holds one order row as read by Gson, which maps the JSON keys goodsName and buyNumber onto
 * productName and productQuantity. Computed getters turn the raw integer codes into enums. Because
 * payStatus and payMethod are private, callers read status and payment only through those enums.
 */
package com.selbedex.crabapple.shop.model

import com.google.gson.annotations.SerializedName

data class OrderItem(
    val id: String,
    val orderId: String,
    private val payStatus: Int?,//支付状态 0-未支付 1-已支付 -1 已取消
    val goodsType: Int?,//商品种类 0-虚拟商品 1-实物商品
    @SerializedName("goodsName")
    val productName: String,
    val productDescription: String?,
    val productImage: String,
    @SerializedName("buyNumber")
    val productQuantity: Int,
    private val payMethod: Int?,//支付方式 0-现金支付 1-积分支付 2-现金+积分
    val payAmount: Float,//支付金额
    val payPoint: Int,//订单占用积分(积分商城)
    val createTime: String? = "",
    val loseTime: String? = ""//到期时间
) {
    /**
     * Any payStatus other than 0 or 1, including -1 and null, is CANCELED.
     */
    val orderStatus: OrderStatus
        get() = when (payStatus) {
            0 -> OrderStatus.UNPAID
            1 -> OrderStatus.PAID
            else -> OrderStatus.CANCELED
        }

    /**
     * A null or unlisted payMethod yields NONE.
     */
    val paymentType: PaymentType
        get() = when (payMethod) {
            0 -> PaymentType.CASH
            1 -> PaymentType.POINTS
            2 -> PaymentType.POINTS_CASH
            else -> PaymentType.NONE
        }

    /**
     * Only code 0 is VIRTUAL. Code 1, null or any other value is PHYSICAL.
     */
    val productType: ProductType
        get() = when (goodsType) {
            0 -> ProductType.VIRTUAL
            else -> ProductType.PHYSICAL
        }


}
