package com.obdevex.aizo.sdk.bean

/**
 * 睡眠总结: durations in minutes as the watch sends them; timeId is the start of the day it was
 * received.
 */
data class SleepTotal(
    var timeId: Long = 0,
    var mac: String = "",
    var type: Int = 0,
    var deepSleep: Int = 0,
    var lightSleep: Int = 0,
    var awake: Int = 0,
    var eyeMovement: Int = 0,
    var awakeTimes: Int = 0,
    var sleepAllTime: Int = 0,
    var year: Byte = 0,
    var month: Byte = 0,
    var day: Byte = 0,
    var startTimeMillis: Long = 0,
    var endTimeMillis: Long = 0
)
