/*
 * Holds one heart-rate record copied from the SDK's HeartRateInfo, with its nullable calendar
 * strings made non-null so callers need no null checks.
 */
package com.selbedex.crabapple.iot.model

import com.yc.utesdk.bean.HeartRateInfo

/**
 * 心率报告数据模型
 * 由 [HeartRateInfo] 转换而来，空字段以空字符串代替
 */
data class HeartRateReportData(
    val calendar: String = "",
    val calendarTime: String = "",
    val time: Int = 0,
    val heartRate: Int = 0
) {
    companion object {
        /**
         * 从 [HeartRateInfo] 转换为 [HeartRateReportData]
         */
        fun from(heartRateInfo: HeartRateInfo): HeartRateReportData {
            // Only the two string fields fall back to an empty string; time and heartRate are
            // copied unchanged.
            return HeartRateReportData(
                calendar = heartRateInfo.calendar ?: "",
                calendarTime = heartRateInfo.calendarTime ?: "",
                time = heartRateInfo.time,
                heartRate = heartRateInfo.heartRate
            )
        }
    }
}
