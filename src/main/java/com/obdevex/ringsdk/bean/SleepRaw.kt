/*
 * Stores one raw sleep sample with its id, date and time plus a mode and flag, and flattens it
 * into a Parcel as three longs followed by two ints.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepRaw(
    var sleepId: Long = 0L,
    var date: Long = 0L,
    var time: Long = 0L,
    var mode: Int = 0,
    var flag: Int = 0
): Parcelable {

    companion object CREATOR : Parcelable.Creator<SleepRaw> {
        override fun createFromParcel(parcel: Parcel): SleepRaw {
            // The three longs are read first and then the two ints, mirroring writeToParcel, so
            // adding a field means changing both sides together.
            return SleepRaw(parcel.readLong(), parcel.readLong(), parcel.readLong(),
                parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SleepRaw?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sleepId)
        out.writeLong(date)
        out.writeLong(time)
        out.writeInt(mode)
        out.writeInt(flag)
    }

}
