/*
 * Carries a device's imei, name, model and a set of readings, nearly all as nullable strings; only
 * netWork and dl are nullable integers, so callers must null-check every field.
 */
package com.selbedex.crabapple.api

data class DeviceDetailDTO(
    val imei: String?,
    val deviceName: String?,
    val deviceModel: String?,
    val powerL: String?,
    val powerR: String?,
    val powerBox: String?,
    val brightness: String?,
    val colorTemperature: String?,

    val hr: String?,
    val spo2: String?,
    val breath: String?,
    val energy: String?,
    val pressure: String?,
    val fatigue: String?,

    val netWork: Int?,
    val dl: Int?
)
