/*
 * File-private holder for chart x positions, per-point labels, and start and end labels.
 */
package com.selbedex.crabapple.iot.model

private data class SleepChartTimeline(
    val xData: List<Float> = emptyList(),
    val pointLabels: List<String> = emptyList(),
    val startLabel: String = "",
    val endLabel: String = "",
)
