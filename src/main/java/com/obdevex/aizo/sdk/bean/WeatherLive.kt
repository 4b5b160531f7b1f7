package com.obdevex.aizo.sdk.bean

/**
 * updateTime defaults to the moment of construction, in epoch milliseconds; every other optional
 * reading defaults to zero.
 */
data class WeatherLive(
    /**
     * 天气码
     */
    var code: Int,

    //温度值
    var temperture: Int,

    //更新时间
    var updateTime: Long = System.currentTimeMillis(),

    //风力大小小
    var windScaleMin: Int = 0,
    //风力大小大
    var windScaleMax: Int = 0,
    //风速 km/h
    var windSpeed: Float = 0f,
    //风向角度 degree
    var windAngle: Int = 0,

    //降雨量 mm
    var precipitation: Float = 0.0f,

    //湿度 百分比
    var humidity: Int = 0,
    //气压 百帕
    var airPressure: Int = 0,
    //视距 km
    var visibility: Int = 0,
)
