/*
 * Settings read through Gson from snake_case JSON keys: a switch, a frequency, a time type and
 * optional start and end times that default to null.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class BoConfig(
    @SerializedName("bo_switch")
    val boSwitch: Int = 0,
    @SerializedName("freq_min")
    val freqMin: Int = 0,
    @SerializedName("time_type")
    val timeType: Int = 0,
    @SerializedName("start_hm")
    val startHm: String? = null,
    @SerializedName("end_hm")
    val endHm: String? = null,
) {
}
