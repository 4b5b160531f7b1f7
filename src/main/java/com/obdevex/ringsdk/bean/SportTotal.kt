package com.obdevex.ringsdk.bean

/**
 * 一次运动的综合数据
 */
data class SportTotal(
    var device: String = "",
    var date: Long = 0L,
    var sportId: Long = 0L,
    var sportType: Int = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var duration: Int = 0,      //运动时长，秒
    var interval: Int = 0,
    var steps: Int = 0,
    var calorie: Float = 0f,
    var distance: Float = 0f,   //米
    var avgPace: Float = 0f,
    var maxPace: Float = 0f,
    var minPace: Float = 0f,
    var avgSpeed: Float = 0f,
    var maxSpeed: Float = 0f,
    var minSpeed: Float = 0f,
    var avgCadence: Int = 0,
    var maxCadence: Int = 0,
    var minCadence: Int = 0,
    var avgHr: Int = 0,
    var maxHr: Int = 0,
    var minHr: Int = 0
)
