/*
 * Carries a step count, calorie and distance figures, and a timestamp as one record.
 */
package com.selbedex.crabapple.iot.watch

import androidx.annotation.Keep

@Keep
data class DailyHealthReportItem(
    val step: Int,
    val calorie: Float,
    val distance: Float,
    val time: Long
)
