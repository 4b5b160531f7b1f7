/*
 * Pairs a report's ts and ecgs strings, each defaulting to empty.
 */
package com.selbedex.crabapple.iot.model

data class EcgReportData(
    val ts: String = "",
    val ecgs: String = ""
)
