package com.selbedex.crabapple.iot.model

import app.ui.DateUtils
import com.yc.utesdk.bean.SleepInfo
import java.util.Calendar
import java.util.Locale

data class SleepReportData(
    var calendar: String,
    var totalDeepSleepTime: Int,
    var totalLightSleepTime: Int,
    var totalAwakeSleepTime: Int,
    var totalAwakeCount: Int,
    var startSleepTime: Long,
    var endSleepTime: Long,
    var totalSleepTime: Int,
    var totalRemSleepTime: Int,
    var sleepFeel: Int,
    var bdSleepStateDataList: List<BdSleepStateData>
) {
    companion object {
        /** The watch reporter's names for the same fields. */
        fun create(
            date: String, deepTime: Int, lightTime: Int, awakeTime: Int, awakeCount: Int, sleepStartTime: Long,
            sleepEndTime: Long, sleepTotalTime: Int, remTime: Int, quality: Int, segments: List<BdSleepStateData>
        ) = SleepReportData(date, deepTime, lightTime, awakeTime, awakeCount, sleepStartTime, sleepEndTime, sleepTotalTime, remTime, quality, segments)

        /**
         * 获取睡眠开始时间戳
         *
         * 如果开始时间不早于结束时间，表示跨越午夜，需要减去一天
         *
         * @param calendar 睡眠日期
         * @param startSleepTime 开始睡眠时间
         * @param endSleepTime 结束睡眠时间
         * @return 开始时间戳
         */
        private fun getSleepStartTime(
            calendar: String,
            startSleepTime: Int,
            endSleepTime: Int
        ): Long {
            // When start is not earlier than end, including when they are equal, the night crossed
            // midnight and the start belongs to the previous day. calendar must parse as an Int,
            // or toInt throws NumberFormatException, and the day is stepped back by one calendar
            // day.
            val adjustedDay = if (startSleepTime < endSleepTime) {
                // 正常情况，不跨越午夜
                calendar
            } else {
                // 跨越午夜，需要减去一天
                previousDay(calendar)
            }

            return DateUtils.buildTimestampKey(startSleepTime, adjustedDay)
        }

        /** The day before a yyyyMMdd calendar, as yyyyMMdd. */
        @JvmStatic
        fun previousDay(calendar: String): String {
            val value = calendar.toInt()
            val day = Calendar.getInstance()
            day.clear()
            day.set(value / 10000, value / 100 % 100 - 1, value % 100)
            day.add(Calendar.DAY_OF_MONTH, -1)
            return String.format(
                Locale.US, "%04d%02d%02d",
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)
            )
        }

        /**
         * Only the start timestamp can be moved back a day. The end timestamp and the stage list
         * always use the unshifted calendar.
         */
        fun from(sleepData: SleepInfo): SleepReportData {
            return SleepReportData(
                calendar = sleepData.calendar,
                totalDeepSleepTime = sleepData.totalDeepSleepTime,
                totalLightSleepTime = sleepData.totalLightSleepTime,
                totalAwakeSleepTime = sleepData.totalAwakeSleepTime,
                totalAwakeCount = sleepData.totalAwakeCount,
                startSleepTime = getSleepStartTime(
                    sleepData.calendar,
                    sleepData.startSleepTime,
                    sleepData.endSleepTime
                ),
                endSleepTime = DateUtils.buildTimestampKey(sleepData.endSleepTime,sleepData.calendar),
                totalSleepTime = sleepData.totalSleepTime,
                totalRemSleepTime = sleepData.totalRemSleepTime,
                sleepFeel = sleepData.sleepFeel,
                bdSleepStateDataList = BdSleepStateData.fromList(
                    sleepData.calendar,
                    sleepData.sleepStateInfoList
                )
            )
        }
    }
}
