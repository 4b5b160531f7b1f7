/*
 * Forwards the PowerSaveMode read from the watch unchanged to the required success handler,
 * exposed as a plain function.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.config.PowerSaveMode

/**
 * 文件名: RequestPowerSaveModeSuccess.kt
 * 描述: 手表SDK省电模式查询成功回调桥接。

 */
internal class RequestPowerSaveModeSuccess(
    private val onSuccess: (PowerSaveMode) -> Unit
) : (PowerSaveMode) -> Unit {
    override fun invoke(p1: PowerSaveMode): Unit = onSuccess(p1)
}
