/*
 * Pairs a timestamp string with an integer pressure reading, defaulting to empty and zero.
 */
package com.selbedex.crabapple.iot.model

data class PressureReportData(
    val ts: String = "",
    val pressure: Int = 0,
)
