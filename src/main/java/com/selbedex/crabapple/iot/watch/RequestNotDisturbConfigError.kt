/*
 * Passes failures of the do-not-disturb config query to the given handler, or logs them under
 * "requestNotDisturbConfig" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestNotDisturbConfigError.kt
 * 描述: 手表SDK勿扰配置查询错误回调桥接。

 */
internal class RequestNotDisturbConfigError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestNotDisturbConfig", p1)
}
