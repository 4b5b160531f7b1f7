/*
 * Holds the summary of one ECG recording and flattens it into an Android Parcel so it can be
 * passed between components. writeToParcel writes the eight fields in constructor order, and
 * CREATOR reads them back in that same order. Both sequences must change together when a field is
 * added or moved.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class EcgTotal(
    var address: String = "",
    var ecgId: Long = 0,
    var startTime: Long = 0,
    var duration: Long = 0,
    var frequency: Int = 0,
    var leads: Int = 0,
    var ecgResult: Int = 0,
    var avgHr: Int = 0
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeLong(ecgId)
        dest.writeLong(startTime)
        dest.writeLong(duration)
        dest.writeInt(frequency)
        dest.writeInt(leads)
        dest.writeInt(ecgResult)
        dest.writeInt(avgHr)
    }

    companion object CREATOR : Parcelable.Creator<EcgTotal> {
        override fun createFromParcel(parcel: Parcel): EcgTotal {
            // The !! throws if the parcel holds null here; writeString always gets a non-null
            // address from this class.
            return EcgTotal(parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<EcgTotal?> {
            return arrayOfNulls(size)
        }
    }

}
