/*
 * Describes a reminder with repeat settings, a date and a list of Int pairs for remind times, and
 * moves it through a Parcel. Five ints come first, then the list size, then each pair as a
 * Serializable. The Parcel constructor reads these back in the same order.
 */
package com.obdevex.ringsdk.bean.care

import android.os.Parcel
import android.os.Parcelable

data class MultiPointReminder(
    var repeatType: Int,
    var repeatRule: Int,
    var year: Int,
    var month: Int,
    var day: Int,
    var remindTime: MutableList<Pair<Int, Int>>
) : BaseReminder(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<Pair<Int, Int>>().apply {
            // The count written ahead of the pairs sets how many entries to read. For example, 3
            // pairs arrive as 3 followed by three serialized entries, and an empty list arrives as
            // a single 0.
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readSerializable() as Pair<Int, Int>)
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(repeatType)
        parcel.writeInt(repeatRule)
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        // The size has to come before the entries so that the reading side knows how many times to
        // loop.
        parcel.writeInt(remindTime.size)
        for (time in remindTime) {
            parcel.writeSerializable(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiPointReminder> {
        override fun createFromParcel(parcel: Parcel): MultiPointReminder {
            return MultiPointReminder(parcel)
        }

        override fun newArray(size: Int): Array<MultiPointReminder?> {
            return arrayOfNulls(size)
        }
    }
}
