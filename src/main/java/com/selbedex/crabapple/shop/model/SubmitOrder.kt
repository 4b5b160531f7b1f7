/*
 * Groups an order id, two time strings and an optional countdown value.
 */
package com.selbedex.crabapple.shop.model

data class SubmitOrder(
    val orderId: String,
    val loseTime: String,
    val createTime: String,
    val countdown: Long? = null
)
