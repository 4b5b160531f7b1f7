package com.obdevex.aizo.sdk.bean

/**
 * 每日天气预报; forecastTime in epoch milliseconds, sun and moon times in minutes after midnight.
 */
data class WeatherDaily(
    var forecastTime: Long,
    var codeDay: Int = 0,
    var codeNight: Int = 0,
    var tempertureMax: Int = 0,
    var tempertureMin: Int = 0,
    var humidity: Int = 0,
    var precipitation: Float = 0f,
    var airPressure: Int = 0,
    var visibility: Int = 0,
    var uvindex: Int = 0,
    var windAngleDay: Int = 0,
    var windScaleDayMin: Int = 0,
    var windScaleDayMax: Int = 0,
    var windSpeedDay: Float = 0f,
    var windAngleNight: Int = 0,
    var windScaleNightMin: Int = 0,
    var windScaleNightMax: Int = 0,
    var windSpeedNight: Float = 0f,
    var sunrise: Int = 0,
    var sunset: Int = 0,
    var moonrise: Int = 0,
    var moonset: Int = 0,
    var moonPhaseCode: Int = 0
)
