/*
 * Turns a daily temperature record into the display model. It counts the samples into four bands
 * and turns the counts into zone percentages. It lays the readings on a 5-minute grid across the
 * day, filling gaps by linear interpolation, for the chart, then squeezes that grid to 0..1 for
 * the sparkline. evaluateTemperatureZone grades a single reading with the same thresholds.
 */
@file:JvmName("TemperatureDataKt")

package com.selbedex.crabapple.iot.model

import com.selbedex.crabapple.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Branches are tried in order, so each covers the span above the previous one; 37.2 passes only
 * the fourth test and gets yellow "偏高", while readings below 34 and above 37.5 both get red.
 */
fun evaluateTemperatureZone(temperature: Float): TemperatureZoneResult =
    when {
        temperature < 34.0f -> TemperatureZoneResult("异常", R.drawable.bg_status_red)
        temperature < 35.0f -> TemperatureZoneResult("偏低", R.drawable.bg_status_yellow)
        temperature <= 37.0f -> TemperatureZoneResult("正常", R.drawable.bg_status_green)
        temperature <= 37.5f -> TemperatureZoneResult("偏高", R.drawable.bg_status_yellow)
        else -> TemperatureZoneResult("异常", R.drawable.bg_status_red)
    }

fun TemperatureDtoData.toTemperatureData(): TemperatureData {
    // Samples feed only the band counts and the chart; min, max, average and latest are taken from
    // the record as given.
    val temps = temperatureList.map { it.vitalTemperature }

    val minT = minTemperature
    val maxT = maxTemperature
    val avgT = avgTemperature
    val latest = latestTemperature

    /**
     * 区间占比规则：
     * - 正常：35.0 - 37.0 ℃（含端点）
     * - 偏高：37.0 - 37.5 ℃（不含 37.0）
     * - 异常：<34.0 或 >37.5 ℃
     * - 偏低：34.0 - 35.0 ℃（不含 35.0）
     */
    val normalCount = temps.count { it in 35.0f..37.0f }
    // With the normal test, these bands place each non-NaN reading exactly once, so the counts sum
    // to the sample total: 34.0 is low, 35.0 and 37.0 are normal, 37.5 is high.
    val highCount = temps.count { it > 37.0f && it <= 37.5f }
    val lowCount = temps.count { it >= 34.0f && it < 35.0f }
    val abnormalCount = temps.count { it < 34.0f || it > 37.5f }

    // 按总数把各区间计数换算成百分比
    val percents = HeartRateZoneKt.distributeZonePercents(
        listOf(
            normalCount,
            highCount,
            abnormalCount,
            lowCount
        ),
        temps.size
    )

    // Percents are matched by position, so this order must stay normal, high, abnormal, low, as in
    // the count list.
    val zones = listOf(
        HeartRateZone("正常", "35-37℃", percents[0], 0xFF52C41A.toInt()),
        HeartRateZone("偏高", "37-37.5℃", percents[1], 0xFFFF9800.toInt()),
        HeartRateZone("异常", "<34℃ 或 >37.5℃", percents[2], 0xFFFF4D4F.toInt()),
        HeartRateZone("偏低", "34-35℃", percents[3], 0xFFFAAD14.toInt())
    )

    // chartData keeps every grid slot, zeros included, while the sparkline keeps only positive
    // slots, so it can be shorter.
    val chartRaw = resampleByTime(temperatureList)
    val chartFiltered = if (chartRaw.isNotEmpty()) {
        chartRaw.filter { it > 0f }
    } else {
        chartRaw
    }

    // 迷你条外观：用温度做一个“视觉归一化”（围绕 36.5 轻微缩放）
    val sparkline = chartFiltered.map { t ->
        val v = (t - 35.5f) / 2.0f // 35.5..37.5 => 0..1
        // For example, 36.5 gives 0.5, 34.8 gives -0.35 clamped to 0, and 38.0 gives 1.25 clamped
        // to 1.
        v.coerceIn(0f, 1f)
    }

    return TemperatureData(
        date = date,
        latestTemperature = latest,
        avgTemperature = avgT,
        minTemperature = minT,
        maxTemperature = maxT,
        temperatureRange = "%.1f℃-%.1f℃".format(minT, maxT),
        zones = zones,
        sparklineData = sparkline,
        chartData = chartRaw
    )
}

private fun resampleByTime(
    list: List<TemperatureMetric>,
    intervalMinutes: Int = 5
): List<Float> {
    if (list.isEmpty()) return emptyList()

    val slots = (1440 / intervalMinutes) // 288
    // 把时间戳转换成“当天分钟数”[0, 1440)
    val pairs = list.mapNotNull { item ->
        val minuteOfDay = parseTemperatureMinutesOfDay(item.ts) ?: return@mapNotNull null
        minuteOfDay to item.vitalTemperature
    }.sortedBy { it.first }

    // If no timestamp parses, the raw readings are returned in input order, with no time grid.
    if (pairs.isEmpty()) return list.map { it.vitalTemperature }

    val firstMinute = pairs.first().first
    val lastMinute = pairs.last().first

    // Slot idx stands for minute idx*5; slots before the first sample or after the last one are 0.
    return (0 until slots).map { idx ->
        val t = idx * intervalMinutes.toFloat()
        if (t < firstMinute || t > lastMinute) 0f
        else {
            val exact = pairs.firstOrNull { it.first == t }?.second
            if (exact != null) exact
            else {
                val left = pairs.lastOrNull { it.first <= t }
                // Right is always strictly later than left, so the divisor is never zero; 36.0 at
                // minute 7 and 37.0 at minute 12 give slot 10 a ratio of 0.6, so 36.6.
                val right = pairs.firstOrNull { it.first > t }

                if (left == null || right == null) {
                    0f
                } else {
                    val ratio = (t - left.first) / (right.first - left.first)
                    left.second + (right.second - left.second) * ratio
                }
            }
        }
    }
}

/**
 * 支持毫秒时间戳和 ISO 字符串
 * 返回当天分钟数 [0, 1440)
 */
private fun parseTemperatureMinutesOfDay(ts: String): Float? {
    if (ts.isBlank()) return null

    // 尝试毫秒时间戳（纯数字）
    ts.toLongOrNull()?.let { ms ->
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        val parts = sdf.format(Date(ms)).split(":")
        if (parts.size < 2) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        if (h !in 0..23 || m !in 0..59) return null
        return (h * 60 + m).toFloat()
    }

    // 退回 ISO 字符串，找到 T（或空格）之后的时间部分
    val hhmm = ts.substringAfter('T', ts.substringAfter(' ', ts))
    val parts = hhmm.split(":")
    if (parts.size < 2) return null
    val h = parts[0].toIntOrNull() ?: return null
    val m = parts[1].toIntOrNull() ?: return null
    if (h !in 0..23 || m !in 0..59) return null
    return (h * 60 + m).toFloat()
}
