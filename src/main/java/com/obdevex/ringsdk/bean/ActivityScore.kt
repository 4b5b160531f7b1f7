/*
 * Holds a timestamp with an overall activity score and six sub-scores, where -1 marks a value that
 * is not set. It is Parcelable, so it can be passed through Android Intents and Bundles.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 活动评分
 *
 * @property date              时间
 * @property activityScore     活动评分，-1代表无效值
 * @property stayActivityScore 静坐提醒,-1代表无效值
 * @property moveEveryHourScore 每小时活动,-1代表无效值
 * @property meatDailyGoalScore 每日运动目标达标,-1代表无效值
 * @property exerciseFrequencyScore 运动频率,-1代表无效值
 * @property exerciseVolumeScore 运动强度,-1代表无效值
 * @property recoveryTimeScore 恢复时间,-1代表无效值
 */
data class ActivityScore(
    private var date: Long = 0L,
    var activityScore: Int = -1,
    var stayActivityScore: Int =-1,
    private var moveEveryHourScore: Int=-1,
    var meatDailyGoalScore: Int=-1,
    var exerciseFrequencyScore: Int=-1,
    var exerciseVolumeScore: Int=-1,
    private var recoveryTimeScore: Int=-1
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityScore> = Creator()
    }

    class Creator : Parcelable.Creator<ActivityScore> {
        override fun createFromParcel(parcel: Parcel): ActivityScore {
            // Reads the fields in the order writeToParcel writes them: the long date first, then
            // the seven scores; changing the order on either side shifts every value.
            return ActivityScore(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActivityScore?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Also writes the private fields, so date, moveEveryHourScore and recoveryTimeScore survive
     * the round trip even though callers cannot read them directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(date)
        out.writeInt(activityScore)
        out.writeInt(stayActivityScore)
        out.writeInt(moveEveryHourScore)
        out.writeInt(meatDailyGoalScore)
        out.writeInt(exerciseFrequencyScore)
        out.writeInt(exerciseVolumeScore)
        out.writeInt(recoveryTimeScore)
    }
}
