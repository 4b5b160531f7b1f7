/*
 * Holds one UV index reading with device, date and time, defaulting to empty or zero.
 */
package com.obdevex.ringsdk.bean

data class UvDataBean(
    var device: String = "",
    var date: Long = 0,
    var time: Long = 0,
    var uvi: Float = 0f
)
