package com.obdevex.aizo.sdk.bean

/**
 * 运动详情: one sample of a sport session, timePos counted from the session start.
 */
data class SportDetail(
    var startTime: Long,
    var mac: String,
    var dist: Float = 0f,
    var calorie: Float = 0f,
    var timePos: Int = 0,
    var step: Int = 0,
    var heart: Int = 0,
    var sportType: Int = 0
)
