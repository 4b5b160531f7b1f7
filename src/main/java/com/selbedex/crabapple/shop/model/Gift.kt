/*
 * Gift record that Android can pass between components as a Parcelable, written and read field by
 * field in one fixed order.
 */
package com.selbedex.crabapple.shop.model

import android.os.Parcel
import android.os.Parcelable

data class Gift(
    val id: Int,
    val name: String,
    val image: String,
    val description: String
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes empty text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when rebuilding Gifts from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            return Gift(parcel)
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }
}
