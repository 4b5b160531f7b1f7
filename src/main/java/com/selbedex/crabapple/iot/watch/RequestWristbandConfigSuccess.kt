package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandConfig as DeviceConfig2

/**
 * 文件名: RequestWristbandConfigSuccess.kt
 * 描述: 手表SDK腕带配置查询成功回调桥接。

 */
internal class RequestWristbandConfigSuccess(
    private val onSuccess: (DeviceConfig2) -> Unit
) : (DeviceConfig2) -> Unit {
    /**
     * Passes the wristband config from the SDK straight to the caller.
     */
    override fun invoke(p1: DeviceConfig2): Unit = onSuccess(p1)
}
