package com.selbedex.crabapple.iot.model

/**
 * 心率统计分区的数据类
 * @property name 分区名称
 * @property range 分区范围
 * @property percent 分区百分比
 * @property ringColor 分区颜色
 */
data class HeartRateZone(
    val name: String,      // 分区名称
    val range: String,     // 分区范围
    val percent: Int,      // 分区百分比
    val ringColor: Int     // 分区颜色
)
