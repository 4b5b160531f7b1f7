package com.selbedex.crabapple.iot.model

/**
 * HRV图表数据
 */
data class SleepHrvChartData(
    val minHrv: Int = 0,
    val maxHrv: Int = 0,
    val avgHrv: Int = 0,
    val latestHrv: Int = 0,
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartTimeLabels: List<String> = emptyList(),
    val chartStartLabel: String = "",
    val chartEndLabel: String = ""
)
