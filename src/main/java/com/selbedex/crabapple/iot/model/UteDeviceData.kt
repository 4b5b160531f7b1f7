/*
 * Carries a device's status and latest readings, and flattens them into an Android Parcel. Because
 * a Parcel holds no field names, writeToParcel and createFromParcel must handle all eleven fields
 * in the same order and with the same types.
 */
package com.selbedex.crabapple.iot.model

import android.os.Parcel
import android.os.Parcelable

data class UteDeviceData(
    val deviceName: String = "",
    val deviceAddress: String = "",
    var battery: Int = 0,
    var stepCount: Int = 0,
    var heartRate: Int = 0,
    var oxygen: Int = 0,
    var temperature: Float = 0f,
    var firmwareVersion: String = "",
    var uiVersion: String = "",
    var isConnected: Boolean = false,
    var lastSyncTime: Long = 0L
) : Parcelable {
    /**
     * The order of these writes is the layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(deviceAddress)
        parcel.writeInt(battery)
        parcel.writeInt(stepCount)
        parcel.writeInt(heartRate)
        parcel.writeInt(oxygen)
        parcel.writeFloat(temperature)
        parcel.writeString(firmwareVersion)
        parcel.writeString(uiVersion)
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeLong(lastSyncTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UteDeviceData> {
        /**
         * Any null string in the parcel throws here, because each readString result is forced to
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): UteDeviceData = UteDeviceData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<UteDeviceData?> = arrayOfNulls(size)
    }
}
