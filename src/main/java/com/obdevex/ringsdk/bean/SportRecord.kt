package com.obdevex.ringsdk.bean

/**
 * 一次运动的记录：综合数据与按时间排序的详细数据
 */
data class SportRecord(
    var device: String = "",
    var date: Long = 0L,
    var sportId: Long = 0L,
    var sportType: Int = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var duration: Int = 0,
    var interval: Int = 0,
    var steps: Int = 0,
    var calorie: Float = 0f,
    var distance: Float = 0f,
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
    var minHr: Int = 0,
    var details: List<SportDetail> = listOf()
)
