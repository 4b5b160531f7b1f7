package com.selbedex.crabapple.iot.model

/**
 * One timed HRV value; ts is the timestamp text.
 */
data class HrvMetric(
    val ts: String = "",
    val vitalHrv: Int = 0
)
