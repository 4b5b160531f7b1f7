/*
 * Holds one day's temperature summary for display: latest, average, minimum and maximum readings,
 * a formatted range, band shares, a sparkline series and a chart series.
 */
package com.selbedex.crabapple.iot.model

data class TemperatureData(
    val date: String = "",
    val latestTemperature: Float = 0f,
    val avgTemperature: Float = 0f,
    val minTemperature: Float = 0f,
    val maxTemperature: Float = 0f,
    val temperatureRange: String = "",
    val zones: List<HeartRateZone> = emptyList(),
    /** 迷你条：归一化到 0..1 的 sparkline */
    val sparklineData: List<Float> = emptyList(),
    /** 折线图：摄氏度序列 */
    val chartData: List<Float> = emptyList()
)
