package com.obdevex.aizo.sdk.bean

/**
 * 运动总结 of one sport session; speeds in km/h, distance in metres.
 */
data class SportTotal(
    var timeId: Long,
    var mac: String,
    var sportType: Int = 0,
    var startTime: Long = 0,
    var sportLength: Int = 0,
    var dist: Float = 0f,
    var calorie: Float = 0f,
    var step: Int = 0,
    var avgCadence: Int = 0,
    var hrAvg: Int = 0,
    var hrZone1: Int = 0,
    var hrZone2: Int = 0,
    var hrZone3: Int = 0,
    var hrZone4: Int = 0,
    var maxSpeed: Float = 0f,
    var hrZone5: Int = 0,
    var avgSpeed: Float = 0f,
    var avgPace: Float = 0f
)
