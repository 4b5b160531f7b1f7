/*
 * Holds one day's step, distance and calorie totals, with per-hour step records.
 */
package com.selbedex.crabapple.iot.utesdk.model

import androidx.annotation.Keep

 @Keep
 data class StepOneDayReportData(
    val calendar: String,
    val step: Int,
    val distance: Float,
    val calorie: Float,
    val data: List<StepOneHourReportData>
)
