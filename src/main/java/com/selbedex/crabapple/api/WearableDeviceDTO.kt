/*
 * Describes a wearable device with nullable fields plus a mutable connection flag that defaults to
 * false.
 */
package com.selbedex.crabapple.api

data class WearableDeviceDTO(
    val imei: String?,
    val deviceModel: String?,
    val deviceType: Int?,
    val deviceName: String?,
    val productImage: String?,
    val defaultShow: Int?,

    var isConnected: Boolean = false // 是否连接
) {
    /**
     * Lists every property; isConnected is a constructor var, so changing it also changes equals
     * and hashCode results.
     */
    override fun toString(): String {
        return "WearableDeviceDTO(" +
                "imei=$imei, " +
                "deviceModel=$deviceModel, " +
                "deviceType=$deviceType, " +
                "deviceName=$deviceName, " +
                "productImage=$productImage, " +
                "defaultShow=$defaultShow, " +
                "isConnected=$isConnected" +
                ")"
    }
}
