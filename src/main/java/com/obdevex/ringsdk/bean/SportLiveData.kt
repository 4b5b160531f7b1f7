package com.obdevex.ringsdk.bean

/**
 * 运动实时数据
 */
data class SportLiveData(
    var sportId: Long = 0L,
    var sportType: Int = 0,
    var status: Int = 0,
    var time: Long = 0L,
    var step: Long = 0L,
    var calorie: Float = 0f,
    var dist: Float = 0f,
    var pace: Float = 0f,
    var speed: Float = 0f,
    var cadence: Int = 0,
    var hr: Int = 0
)
