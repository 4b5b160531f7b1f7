package com.obdevex.ringsdk.bean

/**
 * 设备状态：电量与工作模式
 */
data class WatchStatusBean(
    var electricity: Int = 0,//手表电量
    var workingMode: Int = 0
)
