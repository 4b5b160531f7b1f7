package com.obdevex.ringsdk.bean

/**
 * 设备当前运动状态
 * @param have 是否有运动
 * @param type 运动类型
 * @param sportId 运动ID（开始时间），没有时为 0
 */
data class SportStatus(
    var have: Int = 0,
    var type: Int = 0,
    var sportId: Long = 0L
)
