/*
 * Holds one sleep stage entry, a time and a mode, copied field by field from the SDK's SleepStage
 * by from.
 */
package com.selbedex.crabapple.iot.ring.model

import androidx.annotation.Keep
import com.obdevex.ringsdk.bean.SleepStage

@Keep
data class RingSleepStageReport(
    val time: Long = 0L,
    val mode: Int = 0,
) {
    companion object {
        fun from(stage: SleepStage): RingSleepStageReport {
            return RingSleepStageReport(
                time = stage.time,
                mode = stage.mode,
            )
        }
    }
}
