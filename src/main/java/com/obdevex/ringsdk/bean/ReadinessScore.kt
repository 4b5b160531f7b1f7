/*
 * Holds a readiness score with its component scores and passes it between Android components
 * through a Parcel. writeToParcel writes the date as a long and then nine ints in constructor
 * order. Creator.createFromParcel reads them back in that same order, so the two sequences must
 * change together.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class ReadinessScore(private var date: Long = 0,
                          var readinessScore: Int = 0,
                          var previousSleepScore: Int = 0,
                          private var sleepBalanceScore: Int = -1,
                          var previousActivityScore: Int = 0,
                          private var activityBalanceScore: Int = -1,
                          var recoveryIndexScore: Int = -1,
                          var temperatureScore: Int = -1,
                          var rhrScore: Int = -1,
                          private var hrvBalanceScore: Int = -1

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is ignored; the order of these writes is the whole wire format, since
     * nothing tags the values.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeLong(date)
        out.writeInt(readinessScore)
        out.writeInt(previousSleepScore)
        out.writeInt(sleepBalanceScore)
        out.writeInt(previousActivityScore)
        out.writeInt(activityBalanceScore)
        out.writeInt(recoveryIndexScore)
        out.writeInt(temperatureScore)
        out.writeInt(rhrScore)
        out.writeInt(hrvBalanceScore)

    }

    class Creator : Parcelable.Creator<ReadinessScore> {
        override fun newArray(i: Int): Array<ReadinessScore?> {
            return arrayOfNulls(i)
        }

        /**
         * Reads map to constructor parameters by position: the fourth value read becomes
         * sleepBalanceScore because sleepBalanceScore was the fourth value written.
         */
        override fun createFromParcel(parcel: Parcel): ReadinessScore {
            return ReadinessScore(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadinessScore> = Creator()
    }
}
