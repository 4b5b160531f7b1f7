package com.selbedex.crabapple.iot.model

/**
 * 睡眠血氧图表数据
 */
data class SleepOxygenChartData(
    val minBloodOxygen: Int = 0,
    val maxBloodOxygen: Int = 0,
    val avgBloodOxygen: Float = 0f,
    val latestBloodOxygen: Int = 0,
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartTimeLabels: List<String> = emptyList(),
    val chartStartLabel: String = "",
    val chartEndLabel: String = ""
)
