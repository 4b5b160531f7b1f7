/*
 * One stretch of one sleep stage, with its length and start offset in minutes.
 */
package com.selbedex.crabapple.iot.model

data class SleepCurveSegment(
    val type: SleepStageType,
    val durationMinutes: Int,
    val startOffsetMinutes: Int = 0
)
