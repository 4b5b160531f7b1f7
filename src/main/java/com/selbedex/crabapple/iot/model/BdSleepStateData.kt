package com.selbedex.crabapple.iot.model

import app.ui.DateUtils
import com.yc.utesdk.bean.SleepStateInfo

/**
 * One sleep stage as reported: start and end timestamps, length in minutes and the stage status.
 */
data class BdSleepStateData(
    val start: Long,
    val end: Long,
    val length: Int,
    val status: Int
) {
    companion object {
        /**
         * Stage minutes of the day become timestamps on the given calendar day.
         */
        fun fromList(calendar: String, list: List<SleepStateInfo>?): List<BdSleepStateData> =
            list.orEmpty().map { info ->
                BdSleepStateData(
                    start = DateUtils.buildTimestampKey(info.startTime, calendar),
                    end = DateUtils.buildTimestampKey(info.endTime, calendar),
                    length = info.durationTime,
                    status = info.sleepStatus
                )
            }
    }
}
