/*
 * Carries one blood oxygen measurement, built from the device SDK's OxygenInfo through the
 * companion factory.
 */
package com.selbedex.crabapple.iot.model

import com.yc.utesdk.bean.OxygenInfo

/**
 * 血氧测量结果数据
 */
data class BloodOxygenReportData(
    val calendar: String = "",
    val calendarTime: String = "",
    val time: Int = 0,
    /// 血氧值
    val oxygen: Int = 0,
) {
    companion object {
        /**
         * Copies the fields in constructor order, turning a null calendar or calendarTime into an
         * empty string to fit the non-null fields.
         */
        fun from(reportData: OxygenInfo): BloodOxygenReportData {
            return BloodOxygenReportData(
                reportData.calendar ?: "",
                reportData.calendarTime ?: "",
                reportData.time,
                reportData.oxygen,
            )
        }
    }
}
