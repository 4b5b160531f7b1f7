package com.selbedex.crabapple.iot.model

/**
 * 睡眠阶段统计
 * - percent: 百分比
 * - durationMinutes: 分钟
 */
data class SleepStageStat(
    val type: SleepStageType,
    val percent: Int,
    val durationMinutes: Int
)
