/*
 * Immutable copy of one ring measurement result, created from the SDK's MeasureResult by the
 * companion factory. The defaults let it be built with no arguments.
 */
package com.selbedex.crabapple.iot.ring.model

import androidx.annotation.Keep
import com.obdevex.ringsdk.measure.MeasureResult

@Keep
data class RingMeasureReport(

    val result: Boolean = false,              //测试结果
    val type: Int = 0,                  //类型
    val time: Long = 0,                  //时间戳
    val heartrate: Int = 0,        //心率值
    val bloodoxygen: Int = 0,       // 血氧
    val bodytemp: Float = 0f,           //体温
    val envtemp: Float = 0f,            //环境温度
    val stress: Int = 0,           //压力
    val uvi: Int = 0,
) {
    companion object {
        /**
         * Each field is copied by position in constructor order. Several adjacent fields share the
         * Int or Float type, so reordering either list would compile yet mix up values.
         */
        fun from(bean: MeasureResult): RingMeasureReport {
            return RingMeasureReport(
                bean.result,
                bean.type,
                bean.time,
                bean.heartrate,
                bean.bloodoxygen,
                bean.bodytemp,
                bean.envtemp,
                bean.stress,
                bean.uvi,
            )
        }
    }
}
