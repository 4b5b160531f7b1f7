package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * 免打扰配置数据类
 */
data class DndConfig(
    @SerializedName("disturbTimeSwitch") val disturbTimeSwitch: Int = 0,
    @SerializedName("fromTimeHour") val fromTimeHour: Int = 0,
    @SerializedName("fromTimeMinute") val fromTimeMinute: Int = 0,
    @SerializedName("toTimeHour") val toTimeHour: Int = 0,
    @SerializedName("toTimeMinute") val toTimeMinute: Int = 0
)
