package com.selbedex.crabapple.iot.model

/**
 * 体温接口数据模型
 *
 * - 每日体温汇总
 * - temperatureList: 当天的体温采样点
 */
data class TemperatureDtoData(
    val date: String = "",
    val latestTemperature: Float = 0f,
    val avgTemperature: Float = 0f,
    val minTemperature: Float = 0f,
    val maxTemperature: Float = 0f,
    val temperatureList: List<TemperatureMetric> = emptyList()
)
