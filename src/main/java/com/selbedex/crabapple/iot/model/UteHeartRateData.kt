/*
 * Holds average, maximum and minimum heart rate for a date string, and makes it Parcelable by
 * writing and reading its four fields in a fixed order.
 */
package com.selbedex.crabapple.iot.model

import android.os.Parcel
import android.os.Parcelable

data class UteHeartRateData(
    val date: String = "",
    val avgHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val minHeartRate: Int = 0
) : Parcelable {
    /**
     * Reordering these writes needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeInt(avgHeartRate)
        parcel.writeInt(maxHeartRate)
        parcel.writeInt(minHeartRate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UteHeartRateData> {
        /**
         * Fields are read in write order, and a null date string throws through the forced
         * non-null cast.
         */
        override fun createFromParcel(parcel: Parcel): UteHeartRateData = UteHeartRateData(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<UteHeartRateData?> = arrayOfNulls(size)
    }
}
