package com.selbedex.crabapple.iot.model

/**
 * HRV of one day as the server reports it, with the timed values in hrvList.
 */
data class HrvDtoData(
    val date: String = "",
    val latestHrv: Int = 0,
    val avgHrv: Int = 0,
    val minHrv: Int = 0,
    val maxHrv: Int = 0,
    val hrvList: List<HrvMetric> = emptyList()
)
