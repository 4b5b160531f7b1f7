package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

/**
 * 心率数据传输对象 (Data Transfer Object)
 * @property date 数据日期
 * @property heartRate 最新心率值 (bpm)
 * @property avgHeartRate 平均心率 (bpm)
 * @property maxHeartRate 最大心率 (bpm)
 * @property minHeartRate 最小心率 (bpm)
 * @property heartRateList 详细时序心率列表
 */
data class HeartRateDataDTO(
    val date: String = "", // 日期

    @SerializedName("latestHeartRate")
    val heartRate: Int = 0,

    val avgHeartRate: Int = 0,
    val maxHeartRate: Int = 0,
    val minHeartRate: Int = 0,
    val heartRateList: List<HeartRateItemDTO> = emptyList()
) {
    /**
     * 详细的心率条目
     * @property ts 数据时间点
     * @property heartRate 心率值 (bpm)
     */
    data class HeartRateItemDTO(
        val ts: String = "", // 数据时间点
        @SerializedName("vitalHeartRate")
        val heartRate: Int = 0
    )
}
