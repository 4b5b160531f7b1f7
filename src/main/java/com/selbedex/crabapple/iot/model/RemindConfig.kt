/*
 * Gson-mapped reminder settings with a switch stored as a string, a start and end time split into
 * hours and minutes, and an interval.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class RemindConfig(
    @SerializedName("remindSwitch") val remindSwitch: String = "0",
    @SerializedName("fromTimeHour") val fromTimeHour: Int = 0,
    @SerializedName("fromTimeMinute") val fromTimeMinute: Int = 0,
    @SerializedName("toTimeHour") val toTimeHour: Int = 0,
    @SerializedName("toTimeMinute") val toTimeMinute: Int = 0,
    @SerializedName("remind_interval") val remindInterval: Int = 60,
)
