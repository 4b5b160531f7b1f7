/*
 * Holds one day of HRV values ready for display: summary numbers, zones, chart points with their x
 * positions and axis labels, each defaulting to empty text, zero or an empty list.
 */
package com.selbedex.crabapple.iot.model

data class HrvData(
    val date: String = "",
    val latestHrv: Int = 0,
    val avgHrv: Int = 0,
    val minHrv: Int = 0,
    val maxHrv: Int = 0,
    val hrvRange: String = "",
    val zones: List<HeartRateZone> = emptyList(),
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartXAxisLabels: List<String> = emptyList()
) {
    companion object {
        /**
         * Seven marks four hours apart, midnight to midnight.
         */
        val DEFAULT_DAY_X_AXIS_LABELS = listOf("00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "00:00")
    }
}
