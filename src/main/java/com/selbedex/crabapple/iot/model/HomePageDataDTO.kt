/*
 * Carries one snapshot of health summary values: the sleep total and times, the step, distance and
 * calorie totals, and the latest heart rate, blood pressure, oxygen, temperature, HRV, ECG and
 * pressure readings, each paired with a time string.
 */
package com.selbedex.crabapple.iot.model

/**
 * The zero or empty defaults apply only when an argument is omitted, and an explicit null still
 * gets through, so readers must null-check every field.
 */
data class HomePageDataDTO(
    val totalSleepTime: Int? = 0,
    val sleepDownTime: String? = "",
    val sleepUpTime: String? = "",

    //运动统计
    val totalStep: Int? = 0,
    val totalDistance: Float? = 0f,
    val totalCalorie: Float? = 0f,
    val latestSportTime: String? = "",

    //心率
    val latestHeartRate: Int? = 0,
    val latestHeartRateTime: String? = "",

    //血压
    val latestSystolic: Int? = 0,
    val latestDiastolic: Int? = 0,
    val latestBloodPressureTime: String? = "",

    //血氧
    val latestOxygen: String? = "",
    val latestOxygenTime: String? = "",

    //体温
    val latestTemperature: Float? = 0f,
    val latestTemperatureTime: String? = "",

    //Hrv
    val latestHrv: String? = "",
    val latestHrvTime: String? = "",

    //ECG
    val latestEcgAvgRate: String? = "",
    val latestEcgRhythm: String? = "",
    val latestEcgTime: String? = "",

    //压力
    val latestPressure: String? = "",
    val latestPressureTime: String? = "",
)
