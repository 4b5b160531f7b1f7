/*
 * Wraps a device payload with the identifying fields a report carries. The three companion
 * factories each fix a device type code and a model string, and all of them build the imei from a
 * MAC address through getImei.
 */
package com.selbedex.crabapple.iot.model

import java.util.Locale

data class CommonDeviceReportData<T>(
    val imei: String,
    val deviceType: Int,
    val deviceModel:String,
    val data:T
){
    companion object{
        private const val DEVICE_MODEL_SMART_WATCH="HT-W02"
        private const val DEVICE_MODEL_SMART_BAND="HT-BM02"
        private const val DEVICE_MODEL_RING="HT-R01"
        private fun getImei(mac:String): String {
            // Colons are removed and letters lowercased, so "AA:BB:CC:DD:EE:FF" becomes
            // "aabbccddeeff"; case mapping follows the default locale.
            return mac.replace(":","").lowercase(Locale.getDefault())
        }
        fun <T>createRing(mac:String,data:T): CommonDeviceReportData<T> {
            return CommonDeviceReportData(
                getImei(mac),
                DeviceType.SMART_RING.code,
                DEVICE_MODEL_RING,
                data
            )
        }
        fun <T>createSmartBand(mac:String,data:T):CommonDeviceReportData<T> {
            return CommonDeviceReportData(
                getImei(mac),
                DeviceType.SMART_BRACELET.code,
                DEVICE_MODEL_SMART_BAND,
                data
            )
        }

        // A blank device model falls back to the default watch model
        fun <T>createWatch(mac:String,data:T,deviceModel: String?=null):CommonDeviceReportData<T> {
            // A null model also falls back, since takeUnless and the elvis operator treat null and
            // blank alike.
            return CommonDeviceReportData(
                getImei(mac),
                DeviceType.SMART_WATCH.code,
                deviceModel?.takeUnless { it.isBlank() }?:DEVICE_MODEL_SMART_WATCH,
                data
            )
        }
    }
}
