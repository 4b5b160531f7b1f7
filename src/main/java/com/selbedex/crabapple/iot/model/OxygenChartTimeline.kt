/*
 * Holds chart x values plus start and end minutes, defaulting to empty or zero.
 */
package com.selbedex.crabapple.iot.model

private data class OxygenChartTimeline(
    val xData: List<Float> = emptyList(),
    val startMinute: Int = 0,
    val endMinute: Int = 0
)
