/*
 * Holds one time and mode pair and passes it through an Android Parcel, writing the long and then
 * the int.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepDetailData(
    var time: Long = 0L,
    var mode: Int = 0
): Parcelable {

    companion object CREATOR : Parcelable.Creator<SleepDetailData> {
        override fun createFromParcel(parcel: Parcel): SleepDetailData {
            // Reads must follow writeToParcel's order, time before mode, or the values come back
            // wrong.
            return SleepDetailData(parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SleepDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(time)
        out.writeInt(mode)
    }
}
