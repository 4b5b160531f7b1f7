/*
 * One timed stretch of sleep in a single stage, with its length in minutes.
 */
package com.selbedex.crabapple.iot.sdk.model

data class CommonSleepSegment(
    val startTime: Long,
    val endTime: Long,
    val durationMinutes: Int,
    /** 统一睡眠阶段枚举。 */
    val state: CommonSleepState,
)
