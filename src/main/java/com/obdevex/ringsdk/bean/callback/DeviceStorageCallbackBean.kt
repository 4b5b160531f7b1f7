package com.obdevex.ringsdk.bean.callback

import com.obdevex.ringsdk.bean.device.DeviceStorageState

/**
 * 设备存储状态回调
 */
data class DeviceStorageCallbackBean(
    var code: Int = 0,
    var message: String = "",
    var data: DeviceStorageState? = null
)
