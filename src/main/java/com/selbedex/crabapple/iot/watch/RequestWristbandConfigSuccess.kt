/*
 * Forwards the WristbandConfig read from the watch unchanged to the required success handler,
 * exposed as a plain function.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandConfig

/**
 * 文件名: RequestWristbandConfigSuccess.kt
 * 描述: 手表SDK腕带配置查询成功回调桥接。

 */
internal class RequestWristbandConfigSuccess(
    private val onSuccess: (WristbandConfig) -> Unit
) : (WristbandConfig) -> Unit {
    override fun invoke(p1: WristbandConfig): Unit = onSuccess(p1)
}
