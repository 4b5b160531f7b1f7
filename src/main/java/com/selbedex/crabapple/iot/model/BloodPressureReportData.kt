package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * 血压数据结构
 */
data class BloodPressureReportData(
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("systolicPressure")
    val systolicPressure: Int = 0,
    @SerializedName("diastolicPressure")
    val diastolicPressure: Int = 0,
)
