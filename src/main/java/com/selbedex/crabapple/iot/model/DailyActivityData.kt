/*
 * Holds one day's step totals and per-hour step entries; all fields default to zero or empty, so
 * no-argument construction works.
 */
package com.selbedex.crabapple.iot.model

/**
 * 每日步數資料。
 * hourlySteps：按小時的步數。
 * totalStep / totalDistance / totalCalorie：當天摘要。
 * date：資料日期。
 */
data class DailyActivityData(
    val hourlySteps: List<HourlySteps> = emptyList(),
    val totalStep: Int = 0,
    val totalDistance: Float = 0f,
    val totalCalorie: Float = 0f,
    val date: String = ""
) {
    data class HourlySteps(
        val hourStart: String = "",
        val stepValue: Int = 0
    )
}
