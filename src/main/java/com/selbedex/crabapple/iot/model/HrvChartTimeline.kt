package com.selbedex.crabapple.iot.model

/**
 * HRV 图表时间轴
 * @property xData X轴数据
 * @property startMinute 起始时间（分钟数）
 * @property endMinute 结束时间（分钟数）
 */
private data class HrvChartTimeline(
    val xData: List<Float> = emptyList(),
    val startMinute: Int = 0,
    val endMinute: Int = 0
)
