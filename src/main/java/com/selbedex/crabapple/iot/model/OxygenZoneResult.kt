/*
 * Pairs a text label with an integer statusBgRes value.
 */
package com.selbedex.crabapple.iot.model

data class OxygenZoneResult(val label: String, val statusBgRes: Int)
