package com.obdevex.aizo.sdk.bean

/**
 * 睡眠详情: one sleep stage change at timeMillis.
 */
data class SleepDetail(
    var timeId: Long = 0,
    var mac: String = "",
    var timeMillis: Long = 0,
    var mode: Int = 0,
    var flag: Int = 0
)
