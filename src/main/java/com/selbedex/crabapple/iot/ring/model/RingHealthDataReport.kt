/*
 * Immutable snapshot of one ring health sample, built from the SDK's HealthDataBean through the
 * companion factory. Every field defaults to zero or an empty string, so a report can also be
 * created with no arguments.
 */
package com.selbedex.crabapple.iot.ring.model

import androidx.annotation.Keep
import com.obdevex.ringsdk.bean.HealthDataBean

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class RingHealthDataReport(
    val device: String = "",//记录该条数据所属设备id
    val date: Long = 0,       //日期
    val time: Long = 0,                 //具体数据采样点的时间戳
    val hr: Int = 0,         //	心率
    val hrv: Int = 0,         // 心率变异性
    val bo: Int = 0,         // 血氧
    val temp: Float = 0f,        // 体温
    val envtp: Float = 0f,         // 环境温度
    val step: Long = 0,         // 步数
    val calorie: Int = 0,       // 热量
    val distance: Int = 0,      // 距离
    val sos: Int = 0,        // SOS
    val stress: Int = 0   // 压力
) {
    companion object {
        /**
         * Arguments are passed by position, so their order must match the constructor. Many are
         * Int, so a reordering would still compile and silently swap values. A null device becomes
         * an empty string.
         */
        fun from(bean: HealthDataBean): RingHealthDataReport {
            return RingHealthDataReport(
                bean.device ?: "",
                bean.date,
                bean.time,
                bean.hr,
                bean.hrv,
                bean.bo,
                bean.temp,
                bean.envtp,
                bean.step,
                bean.calorie,
                bean.distance,
                bean.sos,
                bean.stress
            )
        }
    }
}
