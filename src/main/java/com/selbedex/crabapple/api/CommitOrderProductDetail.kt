/*
 * Holds one ordered goods line: code, quantity, pay method, and nullable amount or points due.
 */
package com.selbedex.crabapple.api

import java.math.BigDecimal

data class CommitOrderProductDetail (
    // 商品编码
    val goodsCode: String,
    // 应付金额
    val amount: BigDecimal?,
    // 应付积分
    val points: Int?,
    // 商品数量
    val number: Int,
    // 支付方式
    val payMethod: Int
)
