/*
 * Holds a blood oxygen reading and its timestamp, with JSON keys mapped for Gson.
 */
package com.selbedex.crabapple.iot.watch

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OxygenReportItem(
    // 使用@SerializedName确保Gson在解析JSON时能正确映射
    @SerializedName("oxygen") val oxygen: Int,
    @SerializedName("bloodoxygen") val bloodoxygen: Int = oxygen, // 默认值为oxygen
    @SerializedName("time") val time: Long
)
