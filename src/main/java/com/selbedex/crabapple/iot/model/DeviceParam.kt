/*
 * Holds a code, name and value, each of which may be null.
 */
package com.selbedex.crabapple.iot.model

data class DeviceParam(
    val code: String?,
    val name: String?,
    val paramValue: String?
)
