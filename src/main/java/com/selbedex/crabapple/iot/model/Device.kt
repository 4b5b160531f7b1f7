/*
 * Describes one device as parsed by Gson, with JSON keys renamed through SerializedName. Its
 * derived properties are recomputed on each read: the device type and a fallback icon URI come
 * from deviceType, and a parameter list comes from parsing the deviceParam JSON text.
 */
package com.selbedex.crabapple.iot.model

import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("deviceName")
    val name: String,
    val deviceType: Int,
    val imei: String? = null,
    @SerializedName("productImage")
    val icon: String? = null,
    @SerializedName(value = "realTimeData", alternate = ["realtimeData"])
    val realtimeData: DeviceRealTimeData? = null,
    @SerializedName("deviceSetting")
    val deviceSetting: DeviceSetting? = null,
    val deviceParam: String? = null,
    @SerializedName("iccId")
    val eSim: String? = null,
    val eid: String? = null,
    val supplier: String? = null,
) {

    val type: DeviceType
        get() = DeviceType.fromCode(deviceType)

    /**
     * Builds an android.resource URI for a bundled drawable; codes 1 to 5 each map to an icon, and
     * any other code, for example 7, falls back to the light icon used for 2.
     */
    val defaultIcon: String
        get() = when(deviceType) {
            1-> "android.resource://com.selbedex.crabapple/${R.drawable.icon_device_earphone}"
            2-> "android.resource://com.selbedex.crabapple/${R.drawable.icon_device_light}"
            3-> "android.resource://com.selbedex.crabapple/${R.drawable.icon_bracelet}"
            4-> "android.resource://com.selbedex.crabapple/${R.drawable.icon_watch}"
            5-> "android.resource://com.selbedex.crabapple/${R.drawable.icon_ring}"
            else->"android.resource://com.selbedex.crabapple/${R.drawable.icon_device_light}"
        }

    /**
     * Null deviceParam, malformed JSON or a parse result of null all yield an empty list, never an
     * exception.
     */
    val deviceParamList: List<DeviceParam>
        get() = runCatching {
            deviceParam?.let {
                ViewUtils.gson.fromJson<List<DeviceParam>>(it, DeviceParamListType().type)
            }
        }.getOrNull() ?: emptyList()
}
