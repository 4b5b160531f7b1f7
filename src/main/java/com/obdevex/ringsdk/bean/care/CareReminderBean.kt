/*
 * Carries one care reminder through an Android Parcel as four ints followed by a nested reminder
 * object. The Parcel constructor reads the fields in the same order writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.obdevex.ringsdk.bean.care

import android.os.Parcel
import android.os.Parcelable

data class CareReminderBean(
    var operateType: Int,
    var reminderId: Int,
    var carerId: Int = 0,
    var reminderType: Int,
    var reminder: BaseReminder,
) : Parcelable {
    /**
     * If the parcel holds a null reminder, the !! turns it into a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<BaseReminder>(CareReminderBean::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(operateType)
        parcel.writeInt(reminderId)
        parcel.writeInt(carerId)
        parcel.writeInt(reminderType)
        // writeParcelable also records the object's class name, so the reader can rebuild
        // whichever subclass was stored.
        parcel.writeParcelable(reminder, flags)
    }
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CareReminderBean> {
        override fun createFromParcel(parcel: Parcel): CareReminderBean {
            return CareReminderBean(parcel)
        }

        override fun newArray(size: Int): Array<CareReminderBean?> {
            return arrayOfNulls(size)
        }
    }
}
