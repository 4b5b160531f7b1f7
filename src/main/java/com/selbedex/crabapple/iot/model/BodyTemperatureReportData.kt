/*
 * One timestamped body temperature reading alongside its base value, both defaulting to 0.0.
 */
package com.selbedex.crabapple.iot.model

data class BodyTemperatureReportData(
    val ts: String = "",
    ///体温基础值
    val baseTemperature: Double = 0.0,
    val temperature: Double = 0.0,
)
