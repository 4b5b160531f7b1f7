package com.selbedex.crabapple.api

import java.math.BigDecimal

/**
 * Only source, shoppingMallId and orderToken are required; totals, address, account and details
 * may be null.
 */
data class CommitOrderRequest (
    // 下单来源
    val source: Int,
    // 商城id
    val shoppingMallId: Long,
    // 下单令牌
    val orderToken: String,
    // 应付金额
    val totalAmount: BigDecimal?,
    // 应付积分
    val totalPoints: Int?,
    // 备注
    val remark: String?,
    // 收货地址id
    val addressId: Int?,
    // 账号
    val account: String?,
    // 订单详情
    val orderDetails: List<CommitOrderProductDetail>?
)
