package com.obdevex.ringsdk.bean.device

/**
 * 设备存储状态
 * @param infoVersion 信息版本
 * @param usedCapacity 已用容量
 * @param maxCapacity 最大容量
 */
data class DeviceStorageState(
    var infoVersion: Int = 0,
    var usedCapacity: Int = 0,
    var maxCapacity: Int = 0
)
