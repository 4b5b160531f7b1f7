package com.obdevex.aizo.sdk.bean

/**
 * 逐小时天气预报; hour 0-23.
 */
data class WeatherHourly(
    var hour: Int,
    var code: Int = 0,
    var temperture: Int = 0,
    var humidity: Int = 0,
    var precipitation: Float = 0f,
    var precipitationProb: Int = 0,
    var airPressure: Int = 0,
    var windAngle: Int = 0,
    var windScaleMin: Int = 0,
    var windScaleMax: Int = 0,
    var windSpeed: Float = 0f
)
