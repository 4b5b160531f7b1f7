/*
 * Holds a label string paired with an integer status background value.
 */
package com.selbedex.crabapple.iot.model

data class TemperatureZoneResult(
    val label: String,
    val statusBgRes: Int
)
