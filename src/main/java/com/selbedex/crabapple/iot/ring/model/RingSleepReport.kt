/*
 * Holds one sleep record from the ring SDK as a data class that Gson can serialize, with its stage
 * list written under the JSON key sleepStageList instead of the property name. Instances come from
 * from, which copies each SleepRecord field and turns every nested SleepStage into a
 * RingSleepStageReport.
 */
package com.selbedex.crabapple.iot.ring.model

import androidx.annotation.Keep
import com.obdevex.ringsdk.bean.SleepRecord
import com.google.gson.annotations.SerializedName

@Keep
data class RingSleepReport(
    val device: String = "",
    val date: Long = 0L,
    val sleepType: Int = 0,
    val measureType: Int = 0,
    val sleepId: Long = 0L,
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val deepDuration: Int = 0,
    val lightDuration: Int = 0,
    val remDuration: Int = 0,
    val awakeDuration: Int = 0,
    val awakeTimes: Int = 0,
    val totalDuration: Int = 0,
    @SerializedName("sleepStageList")
    val sleepDetails: List<RingSleepStageReport> = emptyList(),
) {
    companion object {
        /**
         * A null device becomes an empty string and a null stage list becomes an empty list, so
         * neither field holds null.
         */
        fun from(record: SleepRecord): RingSleepReport {
            return RingSleepReport(
                device = record.device ?: "",
                date = record.date,
                sleepType = record.sleepType,
                measureType = record.measureType,
                sleepId = record.sleepId,
                startTime = record.startTime,
                endTime = record.endTime,
                deepDuration = record.deepDuration,
                lightDuration = record.lightDuration,
                remDuration = record.remDuration,
                awakeDuration = record.awakeDuration,
                awakeTimes = record.awakeTimes,
                totalDuration = record.totalDuration,
                sleepDetails = record.sleepDetails?.map { RingSleepStageReport.from(it) } ?: emptyList(),
            )
        }
    }
}
