/*
 * Holds one sport sample (id, time, steps, calorie, distance, pace, speed, cadence and heart rate)
 * and carries it across Android Parcels. writeToParcel writes the nine fields in declaration
 * order, and CREATOR reads them back by position into the constructor, so the type sequence of
 * three longs, four floats and two ints must match on both sides.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SportDetail(
    var sportId: Long = 0L,
    var time: Long = 0L,
    var step: Long = 0L,
    var calorie: Float = 0f,    //消耗的卡路里
    var dist: Float = 0f,
    var pace: Float = 0f,
    var speed: Float = 0f,
    var cadence: Int = 0,
    var hr: Int = 0 ) : Parcelable {         //运动心率

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sportId)
        parcel.writeLong(time)
        parcel.writeLong(step)
        parcel.writeFloat(calorie)
        parcel.writeFloat(dist)
        parcel.writeFloat(pace)
        parcel.writeFloat(speed)
        parcel.writeInt(cadence)
        parcel.writeInt(hr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportDetail> {
        override fun createFromParcel(parcel: Parcel): SportDetail {
            // Kotlin evaluates arguments left to right, so each read lands in the constructor
            // parameter at the same position it was written from.
            return SportDetail(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SportDetail?> {
            return arrayOfNulls(size)
        }
    }
}
