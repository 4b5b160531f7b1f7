/*
 * Passes failures of the heart rate warning config query to the given handler, or logs them under
 * "requestWarnHeartRateConfig" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestWarnHeartRateConfigError.kt
 * 描述: 手表SDK异常心率配置查询错误回调桥接。

 */
internal class RequestWarnHeartRateConfigError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestWarnHeartRateConfig", p1)
}
