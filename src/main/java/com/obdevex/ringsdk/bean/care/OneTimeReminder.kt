/*
 * Holds a dated reminder with a repeat type, a daysinadvance value, and an hour and minute, and
 * moves it through a Parcel as seven ints. Parceled ints carry no names, so writeToParcel and the
 * Parcel constructor must keep the same field order. Swapping two writes would silently swap those
 * values on read.
 */
package com.obdevex.ringsdk.bean.care

import android.os.Parcel
import android.os.Parcelable

data class OneTimeReminder(
    var repeatType: Int,
    var daysinadvance: Int,
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int
) : BaseReminder(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order is repeatType, daysinadvance, year, month, day, hour, minute, and the
     * constructor reads them in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(repeatType)
        parcel.writeInt(daysinadvance)
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OneTimeReminder> {
        override fun createFromParcel(parcel: Parcel): OneTimeReminder {
            return OneTimeReminder(parcel)
        }

        override fun newArray(size: Int): Array<OneTimeReminder?> {
            return arrayOfNulls(size)
        }
    }
}
