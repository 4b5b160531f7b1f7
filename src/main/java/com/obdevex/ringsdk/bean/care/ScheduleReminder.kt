/*
 * Schedule reminder holding repeat settings plus a start and an end date-time; the e-prefixed
 * fields are the end. It is Parcelable so it can travel between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.obdevex.ringsdk.bean.care

import android.os.Parcel
import android.os.Parcelable

/**
 * 日程提醒：开始与结束的日期时间
 */
data class ScheduleReminder(
    var repeatType: Int,
    var repeatRule: Int,
    var year: Int,
    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int,
    var eyear: Int,
    var emonth: Int,
    var eday: Int,
    var ehour: Int,
    var eminute: Int
) : BaseReminder(), Parcelable {
    /**
     * Reads twelve ints in the exact order writeToParcel writes them; changing the order in either
     * place corrupts every round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(repeatType)
        parcel.writeInt(repeatRule)
        parcel.writeInt(year)
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(eyear)
        parcel.writeInt(emonth)
        parcel.writeInt(eday)
        parcel.writeInt(ehour)
        parcel.writeInt(eminute)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances; newArray returns an
     * array of nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ScheduleReminder> {
        override fun createFromParcel(parcel: Parcel): ScheduleReminder {
            return ScheduleReminder(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleReminder?> {
            return arrayOfNulls(size)
        }
    }
}
