/*
 * Makes measurement status Parcelable by hand, so its four fields can be written to a Parcel and
 * rebuilt from it.
 */
package com.obdevex.ringsdk.measure

import android.os.Parcel
import android.os.Parcelable

// 测量的状态信息
data class MeasureStatus(var id: Long = -1L, var type: Int = -1, var startTime: Long = -1L, var status: Int = -1) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel (long, int, long, int), or values
     * land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(this.id)
        out.writeInt(this.type)
        out.writeLong(this.startTime)
        out.writeInt(this.status)
    }

    class Creator : Parcelable.Creator<MeasureStatus> {
        override fun createFromParcel(source: Parcel): MeasureStatus {
            return MeasureStatus(source.readLong(), source.readInt(), source.readLong(), source.readInt())
        }

        override fun newArray(size: Int): Array<MeasureStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator() as Parcelable.Creator<MeasureStatus>
    }
}
