/*
 * Pairs a time value with its step count; both default to zero.
 */
package com.selbedex.crabapple.iot.utesdk.model

import androidx.annotation.Keep

 @Keep
 data class StepOneHourReportData(
    var time: Int = 0,// 时间
    var step: Int = 0,// 计步数据
)
