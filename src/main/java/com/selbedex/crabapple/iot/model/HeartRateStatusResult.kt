/*
 * Maps a bpm value to one of four shared status instances through a table built once for 0 to 250,
 * so classifying a reading is one array access; isAbnormal is true when none of the three flags is
 * set.
 */
package com.selbedex.crabapple.iot.model

/**
 * 心率状态分析结果
 */
data class HeartRateStatusResult private constructor(
    val statusText: String,
    val isNormal: Boolean,
    val isHigh: Boolean,
    val isLow: Boolean
) {
    companion object {
        /** 预计算的"正常"实例 */
        val NORMAL = HeartRateStatusResult("正常", true, false, false)
        /** 预计算的"偏高"实例 */
        val HIGH = HeartRateStatusResult("偏高", false, true, false)
        /** 预计算的"偏低"实例 */
        val LOW = HeartRateStatusResult("偏低", false, false, true)
        /** 预计算的"异常"实例 */
        val ABNORMAL = HeartRateStatusResult("异常", false, false, false)
        
        /**
         * 静态查找表：心率值(0-250)到状态结果的映射
         */
        internal val LOOKUP = Array(251) { heartRate ->
            when {
                // For example, LOOKUP[100] is NORMAL, and an index above 250 throws.
                heartRate in 68..146 -> NORMAL   // 正常：68-146 bpm
                heartRate in 147..166 -> HIGH    // 偏高：147-166 bpm
                // This only works because NORMAL is tested first; moving this branch above it
                // would make 68 LOW.
                heartRate in 49..68 -> LOW       // 偏低：49-67 bpm（68 已归为正常）
                else -> ABNORMAL                 // 异常：<49 或 >166 bpm
            }
        }
    }
    
    /**
     * 判断是否为异常状态
     * @return true表示既非正常、也非偏高或偏低
     */
    fun isAbnormal(): Boolean = !isNormal && !isHigh && !isLow
}
