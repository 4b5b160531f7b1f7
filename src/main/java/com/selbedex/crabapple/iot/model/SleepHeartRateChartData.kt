/*
 * Carries heart-rate summary figures, chart series and labels, each defaulting to zero or empty so
 * an instance can be built without data.
 */
package com.selbedex.crabapple.iot.model

data class SleepHeartRateChartData(
    val minHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val avgHeartRate: Int = 0,
    val latestHeartRate: Int = 0,
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartTimeLabels: List<String> = emptyList(),
    val chartStartLabel: String = "",
    val chartEndLabel: String = ""
)
