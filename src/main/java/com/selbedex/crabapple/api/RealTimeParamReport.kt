/*
 * Pairs a device IMEI string with one RealtimeDataWrapper payload.
 */
package com.selbedex.crabapple.api

data class RealTimeParamReport(
    val imei: String,
    val realtimeData: RealtimeDataWrapper
)
