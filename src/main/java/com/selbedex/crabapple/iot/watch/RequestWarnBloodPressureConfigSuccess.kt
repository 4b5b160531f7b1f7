/*
 * Forwards the WarnBloodPressureConfig read from the watch unchanged to the required handler, so
 * it can be passed where a plain function type is expected.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.config.WarnBloodPressureConfig

/**
 * 文件名: RequestWarnBloodPressureConfigSuccess.kt
 * 描述: 手表SDK异常血压配置查询成功回调桥接。

 */
internal class RequestWarnBloodPressureConfigSuccess(
    private val onSuccess: (WarnBloodPressureConfig) -> Unit
) : (WarnBloodPressureConfig) -> Unit {
    override fun invoke(p1: WarnBloodPressureConfig): Unit = onSuccess(p1)
}
