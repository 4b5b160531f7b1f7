/*
 * Carries one sleep summary as plain nullable integers, with no logic or derived values of its
 * own.
 */
package com.selbedex.crabapple.iot.model

data class SleepReport(
    val score: Int?,
    val level: Int?,
    val duration: Int?,
    val bedDuration: Int?,
    val lightSleepDuration: Int?,
    val deepSleepDuration: Int?,
    val turnoverTimes: Int?,
    val leaveBedTimes: Int?,
    val breathPerMin: Int?,
    val heartbeatPerMin: Int?
)
