/*
 * Chart x values paired with a start and end minute.
 */
package com.selbedex.crabapple.iot.model

private data class HeartRateChartTimeline(
    val xData: List<Float> = emptyList(),
    val startMinute: Int = 0,
    val endMinute: Int = 0
)
