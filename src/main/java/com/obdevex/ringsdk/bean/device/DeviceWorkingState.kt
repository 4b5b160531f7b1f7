package com.obdevex.ringsdk.bean.device

/**
 * 设备工作状态通知
 * @param fileType 文件类型
 * @param operateType 操作类型
 * @param percent 进度百分比，-1 表示没有进度
 */
data class DeviceWorkingState(
    var fileType: Int = 0,
    var operateType: Int = 0,
    var percent: Int = -1
)
