/*
 * Pairs a device IMEI with a settings map whose keys may be null.
 */
package com.selbedex.crabapple.api

data class Setting(
    val imei: String,
    val settings: Map<String?, Any>,
)
