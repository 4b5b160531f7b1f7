/*
 * Carries one day of sleep as immutable values: start and end times, minutes per stage, wake
 * count, a feel score, and the CommonSleepSegment list that splits the night into stages.
 */
package com.selbedex.crabapple.iot.sdk.model

/**
 * 统一睡眠日数据。
 */
data class CommonSleepData(
    val date: String,
    val sleepStartTime: Long,
    val sleepEndTime: Long,
    val totalSleepMinutes: Int,
    val deepSleepMinutes: Int,
    val lightSleepMinutes: Int,
    val awakeMinutes: Int,
    val remSleepMinutes: Int,
    val awakeCount: Int,
    val sleepFeel: Int,
    val segments: List<CommonSleepSegment>,
) {
    /**
     * UNKNOWN is one shared instance with every number at zero and no segments; derive filled-in
     * values from it with copy.
     */
    companion object {
        /** 未知睡眠骨架：空日期、全零数值、无分段。 */
        val UNKNOWN = CommonSleepData(
            date = "",
            sleepStartTime = 0L,
            sleepEndTime = 0L,
            totalSleepMinutes = 0,
            deepSleepMinutes = 0,
            lightSleepMinutes = 0,
            awakeMinutes = 0,
            remSleepMinutes = 0,
            awakeCount = 0,
            sleepFeel = 0,
            segments = emptyList(),
        )
    }
}
