/*
 * Passes failures of the blood pressure warning config query to the given handler, or logs them
 * under "requestWarnBloodPressureConfig" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestWarnBloodPressureConfigError.kt
 * 描述: 手表SDK异常血压配置查询错误回调桥接。

 */
internal class RequestWarnBloodPressureConfigError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestWarnBloodPressureConfig", p1)
}
