/*
 * Holds one date's blood-oxygen summary, zones, metrics and chart series; every field defaults to
 * empty or zero.
 */
package com.selbedex.crabapple.iot.model

data class OxygenData(
    val date: String = "",
    val latestBloodOxygen: Int = 0,
    val avgBloodOxygen: Float = 0.0f,
    val minBloodOxygen: Int = 0,
    val maxBloodOxygen: Int = 0,
    val oxygenRange: String = "",
    val zones: List<HeartRateZone> = emptyList(),
    val metrics: List<OxygenMetric> = emptyList(),
    val chartData: List<Float> = emptyList(),
    val chartXData: List<Float> = emptyList(),
    val chartXAxisLabels: List<String> = emptyList()
) {
    companion object {
        /**
         * Seven labels at four-hour steps, with 00:00 repeated to close the day.
         */
        val DEFAULT_DAY_X_AXIS_LABELS = listOf(
            "00:00",
            "04:00",
            "08:00",
            "12:00",
            "16:00",
            "20:00",
            "00:00"
        )
    }
}
