/*
 * Holds one named value with its unit and two optional icon integers.
 */
package com.selbedex.crabapple.iot.model

data class DeviceIndicator(
    val name: String,
    val value: String = "",
    val unit: String,
    val iconRes: Int? = null,
    val valueIcon: Int? = null
)
