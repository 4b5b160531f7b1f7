/*
 * Reports whether a points payment succeeded, plus an error message.
 */
package com.selbedex.crabapple.shop.model

data class PointsPaymentInfo(
    val payResult: Boolean,
    val errorMsg: String = ""
)
