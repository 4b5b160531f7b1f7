/*
 * Passes failures of the wristband config query to the given handler, or logs them under
 * "requestWristbandConfig" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestWristbandConfigError.kt
 * 描述: 手表SDK腕带配置查询错误回调桥接。

 */
internal class RequestWristbandConfigError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestWristbandConfig", p1)
}
