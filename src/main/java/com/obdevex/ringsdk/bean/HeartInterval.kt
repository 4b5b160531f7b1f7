/*
 * Carries a heart interval option (name, interval, hint, default flag) through an Android Parcel;
 * writeToParcel and the nested Creator, exposed as CREATOR, must keep the same field order.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HeartInterval constructor(
    val name: String, val interval: Int, val hint: String = "", val def: Boolean = false
) : Parcelable {

    class Creator : Parcelable.Creator<HeartInterval> {
        override fun createFromParcel(parcel: Parcel): HeartInterval {
            // Reads mirror writeToParcel's order, and changing one order silently swaps values.
            return HeartInterval(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HeartInterval?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeartInterval> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeInt(interval)
        out.writeString(hint)
        // Written as 1 or 0; any nonzero value read back means true.
        out.writeInt(if (def) 1 else 0)

    }
}
