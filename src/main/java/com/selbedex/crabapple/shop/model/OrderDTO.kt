/*
 * Order record in which every field except payMethod may be null; computed properties turn its
 * integer codes into a payment method, a payment type and a product type.
 */
package com.selbedex.crabapple.shop.model

import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.payment.model.OnlinePaymentMethod

data class OrderDTO(
    val orderId: String?,
    val payStatus: Int?,
    val payAmount: Float?,
    val payPoint: Int?,
    val buyNumber: Int?,
    val createTime: String?,
    val loseTime: String?,
    val countdown: Long?,
    val orderItem: List<OrderListItemDTO>?,
    val address: Address?,
    val payType: Int?,
    val couponAmount: Float?,
    val payMethod: Int,
    val goodsType: Int?,
    val pointsExchange: String? = null
) {
    /**
     * Any payType other than 1 or 2, null included, maps to WALLET.
     */
    val paymentMethod: OnlinePaymentMethod
        get() = when (payType) {
            1 -> OnlinePaymentMethod.WECHAT_PAY
            2 -> OnlinePaymentMethod.ALIPAY
            else -> OnlinePaymentMethod.WALLET
        }

    val paymentType: PaymentType
        get() {
            return when (payStatus) {
                // When payStatus is 1, payType decides: 0 gives POINTS, 1 or 2 gives CASH,
                // anything else NONE; otherwise payMethod 0 gives CASH and every other value
                // POINTS.
                1 -> when (payType) {
                    0 -> PaymentType.POINTS
                    1, 2 -> PaymentType.CASH
                    else -> PaymentType.NONE
                }

                else -> when (payMethod) {
                    0 -> PaymentType.CASH
                    else -> PaymentType.POINTS
                }
            }
        }

    /**
     * Only goodsType 0 is VIRTUAL; null or any other value counts as PHYSICAL.
     */
    val productType: ProductType
        get() = when (goodsType) {
            0 -> ProductType.VIRTUAL
            else -> ProductType.PHYSICAL
        }

}
