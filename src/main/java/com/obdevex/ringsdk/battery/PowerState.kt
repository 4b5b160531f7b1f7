/*
 * Holds a ring's remaining charge and working mode, and carries them across Android Parcel
 * boundaries by writing and reading the two ints in a fixed order.
 */
package com.obdevex.ringsdk.battery

import android.os.Parcel
import android.os.Parcelable

data class PowerState(
    /**
     * 剩余电量
     */
    var electricity: Int = 100,
    /**
     * 工作模式
     */
    var workingMode: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.electricity)
        out.writeInt(workingMode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PowerState> = object : Parcelable.Creator<PowerState> {
            // Reads must follow writeToParcel's order, electricity first and then workingMode;
            // swapping either side would exchange the two values.
            override fun createFromParcel(parcel: Parcel): PowerState {
                return PowerState(
                    electricity = parcel.readInt(),
                    workingMode = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PowerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
