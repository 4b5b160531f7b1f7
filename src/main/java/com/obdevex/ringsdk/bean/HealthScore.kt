/*
 * Bundles a date with optional sleep, activity and readiness scores, and passes them across
 * Parcels. Each score is written as a 0/1 presence flag, followed by that score's own parcel data
 * only when the flag is 1. createFromParcel reads each flag and calls that score type's CREATOR
 * only when the flag is nonzero. Writer and reader must keep the order sleep, activity, readiness,
 * since nothing in the stream names the fields.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthScore(
    var date : Long = 0L,
    var sleepScore: SleepScore? = null,
    var activityScore: ActivityScore? = null,
    var readinessScore: ReadinessScore? = null
):Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeLong(date)
        // For example, a null sleepScore with a set activityScore writes the date, 0, 1, the
        // activity data, and then the readiness flag.
        if (null == sleepScore){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            sleepScore?.writeToParcel(out, flag)
        }
        if (null == activityScore){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            activityScore?.writeToParcel(out, flag)
        }
        if (null == readinessScore){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            readinessScore?.writeToParcel(out, flag)
        }
    }

    class Creator : Parcelable.Creator<HealthScore>{
        override fun createFromParcel(parcel: Parcel): HealthScore {
            val date = parcel.readLong()
            // Any nonzero flag counts as present, though writeToParcel only ever writes 1.
            val state = parcel.readInt()
            var sleepScore : SleepScore? = null
            if (state != 0) {
                sleepScore = SleepScore.CREATOR.createFromParcel(parcel)
            }
            var activityScore : ActivityScore? = null
            val activityScoreState = parcel.readInt()
            if (activityScoreState != 0) {
                activityScore = ActivityScore.CREATOR.createFromParcel(parcel)
            }
            var readinessScore : ReadinessScore? = null
            val readinessNewScoreState = parcel.readInt()
            if (readinessNewScoreState != 0) {
                readinessScore = ReadinessScore.CREATOR.createFromParcel(parcel)
            }
            return HealthScore(date,sleepScore,activityScore,readinessScore)
        }

        override fun newArray(size: Int): Array<HealthScore?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<HealthScore> = HealthScore.Creator()
    }
}
