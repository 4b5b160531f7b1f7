/*
 * Forwards the WarnHeartRateConfig read from the watch unchanged to the required handler, so it
 * can be passed where a plain function type is expected.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.config.WarnHeartRateConfig

/**
 * 文件名: RequestWarnHeartRateConfigSuccess.kt
 * 描述: 手表SDK异常心率配置查询成功回调桥接。

 */
internal class RequestWarnHeartRateConfigSuccess(
    private val onSuccess: (WarnHeartRateConfig) -> Unit
) : (WarnHeartRateConfig) -> Unit {
    override fun invoke(p1: WarnHeartRateConfig): Unit = onSuccess(p1)
}
