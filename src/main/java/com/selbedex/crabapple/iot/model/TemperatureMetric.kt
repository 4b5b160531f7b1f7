/*
 * One temperature sample: timestamp text paired with its reading.
 */
package com.selbedex.crabapple.iot.model

data class TemperatureMetric(
    val ts: String = "",
    val vitalTemperature: Float = 0f
)
