/*
 * Pairs a display name with an integer value and sends it through an Android Parcel. writeToParcel
 * writes the pair and the nested Creator rebuilds it.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OptionItem constructor(
    val name: String, val intValue: Int
) : Parcelable {

    class Creator : Parcelable.Creator<OptionItem> {
        override fun createFromParcel(parcel: Parcel): OptionItem {
            // Reads name then intValue, matching writeToParcel's order.
            return OptionItem(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OptionItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeInt(intValue)
    }
}
