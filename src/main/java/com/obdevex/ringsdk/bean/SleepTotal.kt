/*
 * Holds one sleep summary (stage durations, awake count, total, start and end timestamps, nap
 * count and nap entries) and carries it across Android Parcels. writeToParcel writes the scalar
 * fields in declaration order, then the nap list length, then each SleepNap.
 * CREATOR.createFromParcel reads them back in exactly that order, so adding or reordering a field
 * means changing both sides together. Int fields default to -1 and timestamps to 0.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class SleepTotal(
    var meaType: Int = -1,          //类型
    var deepSleepDuration: Int = -1,//deep sleep duration
    var lightSleepDuration: Int = -1,//light sleep duration
    var awakeSleepDuration: Int = -1,//awake sleep duration
    var awakeTimes: Int = -1,       // awake times
    var remSleepDuration: Int = -1, //rem sleep
    var sleepTotalTimes: Int = -1,  // 总睡眠时间
    var sleepStartTime: Long = 0,   //start sleep
    var sleepEndTime: Long = 0,     //end sleep
    var sleepNap: Int = -1,         //nap count
    var sleepNapList: MutableList<SleepNap> = mutableListOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(meaType)
        parcel.writeInt(deepSleepDuration)
        parcel.writeInt(lightSleepDuration)
        parcel.writeInt(awakeSleepDuration)
        parcel.writeInt(awakeTimes)
        parcel.writeInt(remSleepDuration)
        parcel.writeInt(sleepTotalTimes)
        parcel.writeLong(sleepStartTime)
        parcel.writeLong(sleepEndTime)
        parcel.writeInt(sleepNap)
        // The list length goes before the items so the reader knows how many SleepNap records
        // follow; sleepNap is a separate value and is not used for this.
        parcel.writeInt(sleepNapList.size)
        for (item in sleepNapList) {
            item.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepTotal> {
        override fun createFromParcel(parcel: Parcel): SleepTotal {
            val meaType = parcel.readInt()
            val deepSleepDuration = parcel.readInt()
            val lightSleepDuration = parcel.readInt()
            val awakeSleepDuration = parcel.readInt()
            val awakeTimes = parcel.readInt()
            val remSleepDuration = parcel.readInt()
            val sleepTotalTimes = parcel.readInt()
            val sleepStartTime = parcel.readLong()
            val sleepEndTime = parcel.readLong()
            // napCount restores sleepNap, while napSize is the written list length; for example,
            // sleepNap 2 with an empty list reads back as 2 with an empty list.
            val napCount = parcel.readInt()
            val napSize = parcel.readInt()
            val nap = ArrayList<SleepNap>(napSize)
            for (i in 0 until napSize) {
                // SleepNap.CREATOR must read exactly what SleepNap.writeToParcel wrote, or every
                // later read in this parcel shifts.
                nap.add(SleepNap.CREATOR.createFromParcel(parcel))
            }
            return SleepTotal(
                meaType,
                deepSleepDuration,
                lightSleepDuration,
                awakeSleepDuration,
                awakeTimes,
                remSleepDuration,
                sleepTotalTimes,
                sleepStartTime,
                sleepEndTime,
                napCount,
                nap
            )
        }

        override fun newArray(size: Int): Array<SleepTotal?> {
            return arrayOfNulls(size)
        }
    }

}
