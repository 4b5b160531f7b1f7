/*
 * Holds a device authentication result, a MAC string and three integer states, and implements
 * Parcelable so Android components can pass it in a Parcel.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备鉴权结果
 */
data class DeviceAuthResult(
    val devicemac: String = "",
    val ecg_state: Int = 0,
    val glu_state: Int = 0,
    val mood_state: Int = 0
): Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(devicemac)
        out.writeInt(ecg_state)
        out.writeInt(glu_state)
        out.writeInt(mood_state)
    }

    companion object CREATOR : Parcelable.Creator<DeviceAuthResult>{
        override fun createFromParcel(parcel: Parcel): DeviceAuthResult {
            // The !! on readString throws if the parcel holds a null string.
            return DeviceAuthResult(parcel.readString()!!,
                parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DeviceAuthResult?> {
           return arrayOfNulls(size)
        }

    }


}
