/*
 * Describes one day's sign-in entry, with Gson reading the keys date, isSign, point and extraPoint
 * into these renamed fields.
 */
package com.selbedex.crabapple.mine.model

import com.google.gson.annotations.SerializedName

data class WeekSignInItem(
    @SerializedName("date")
    val weekDay: String,
    @SerializedName("isSign")
    val isSigned: Boolean,
    @SerializedName("point")
    val points: Int,
    @SerializedName("extraPoint")
    val extraPoints: Int = 0
)
