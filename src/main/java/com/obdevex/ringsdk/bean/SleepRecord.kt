/*
 * Gathers a whole sleep session (device, date, type codes, start and end, per-stage durations and
 * a list of SleepStage entries) and moves it through a Parcel. writeToParcel emits the scalar
 * fields, then the list size, then each stage. createFromParcel reads them back in the same order
 * and uses the size to know how many stages to rebuild. Most numeric fields default to -1 rather
 * than 0.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Sleep record class.
 */
data class SleepRecord(
    var device: String = "",
    var date: Long = 0L,
    var sleepType: Int = 0,
    var measureType: Int = -1,
    var sleepId: Long = -1L,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var deepDuration: Int = -1,
    var lightDuration: Int = -1,
    var remDuration: Int = -1,
    var awakeDuration: Int = -1,
    var awakeTimes: Int = -1,
    var totalDuration: Int = -1,
    var sleepDetails: MutableList<SleepStage> = mutableListOf()
    ): Parcelable {

    companion object CREATOR : Parcelable.Creator<SleepRecord> {
        override fun createFromParcel(parcel: Parcel): SleepRecord {

            // The non-null assertion throws if the parcel holds a null string here; writeToParcel
            // always writes device, which is non-nullable.
            val device: String = parcel.readString()!!
            val date: Long = parcel.readLong()
            val sleepType: Int = parcel.readInt()
            val measureType: Int = parcel.readInt()
            val sleepId: Long = parcel.readLong()
            val startTime: Long = parcel.readLong()
            val endTime: Long = parcel.readLong()
            val deepDuration: Int = parcel.readInt()
            val lightDuration: Int = parcel.readInt()
            val remDuration: Int = parcel.readInt()
            val awakeDuration: Int = parcel.readInt()
            val awakeTimes: Int = parcel.readInt()
            val totalDuration: Int = parcel.readInt()
            // This count is written by writeToParcel just before the stages; with 0 the loop is
            // skipped and the list stays empty.
            val detailsSize: Int = parcel.readInt()
            val sleepDetails:MutableList<SleepStage> = ArrayList(detailsSize)
            for(i in 0 until detailsSize) {
                // Each SleepStage reads its own fields from the shared parcel, so stages must be
                // read in sequence right after the count.
                sleepDetails.add(i, SleepStage.CREATOR.createFromParcel(parcel))
            }

            return SleepRecord(
                device, date, sleepType, measureType, sleepId, startTime, endTime,
                deepDuration, lightDuration, remDuration, awakeDuration, awakeTimes, totalDuration, sleepDetails)
        }

        override fun newArray(size: Int): Array<SleepRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(device)
        out.writeLong(date)
        out.writeInt(sleepType)
        out.writeInt(measureType)
        out.writeLong(sleepId)
        out.writeLong(startTime)
        out.writeLong(endTime)
        out.writeInt(deepDuration)
        out.writeInt(lightDuration)
        out.writeInt(remDuration)
        out.writeInt(awakeDuration)
        out.writeInt(awakeTimes)
        out.writeInt(totalDuration)
        // The size goes before the elements so createFromParcel knows how many stages follow.
        out.writeInt(sleepDetails.size)
        sleepDetails.forEach { p ->
            p.writeToParcel(out, flags)
        }
    }

}
