/*
 * Describes an OTA HTTP response as an integer count and a nullable DeviceOtaPack list.
 */
package com.obdevex.ringsdk.bean

data class DeviceOtaHttpResp(val newotapacknum:Int, val otapacks: List<DeviceOtaPack>?)
