/*
 * Holds one date's heart-rate summary, zones, sparkline and chart series with their time labels;
 * every field defaults to zero or empty.
 */
package com.selbedex.crabapple.iot.model

data class HeartRateData(
    val date: String = "",
    val latestHeartRate: Int = 0,
    val avgHeartRate: Int = 0,
    val minHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val indexRange: String = "",
    val zones: List<HeartRateZone> = emptyList(),
    val sparklineData: List<Float> = emptyList(),
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartTimeLabels: List<String> = emptyList(),
    val chartStartTime: String = "",
    val chartEndTime: String = "",
    val chartXAxisLabels: List<String> = emptyList()
) {
    companion object {
        /**
         * Seven labels at four-hour steps span a whole day, repeating 00:00 to close the axis.
         */
        val DEFAULT_DAY_X_AXIS_LABELS = listOf("00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "00:00")
    }
}
