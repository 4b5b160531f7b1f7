/*
 * Pairs a heart-rate reading with its timestamp, with Gson mapping the JSON keys heartrate and
 * time.
 */
package com.selbedex.crabapple.iot.watch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HeartRateReportItem(
    @SerializedName("heartrate") val heartrate: Int,
    @SerializedName("time") val time: Long
)
