/*
 * Carries a nap's start time, end time and total as a Parcelable, sending the two longs and one
 * int through a Parcel in a fixed order.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepNap(
    var sleepNapStartTime: Long = 0L,
    var sleepNapEndTime: Long = 0L,
    var sleepNapTotal: Int = 0
    ): Parcelable {

    companion object CREATOR : Parcelable.Creator<SleepNap> {
        override fun createFromParcel(parcel: Parcel): SleepNap {
            // Positional arguments match the write order: start, end, then total.
            return SleepNap(parcel.readLong(), parcel.readLong(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SleepNap?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sleepNapStartTime)
        out.writeLong(sleepNapEndTime)
        out.writeInt(sleepNapTotal)
    }
}
