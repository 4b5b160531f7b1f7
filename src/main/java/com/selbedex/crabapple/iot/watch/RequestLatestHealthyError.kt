/*
 * Passes failures of the latest-healthy query to the given handler, or logs them under
 * "requestLatestHealthy" when the handler is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestLatestHealthyError.kt
 * 描述: 手表SDK最新健康记录错误回调桥接。

 */
internal class RequestLatestHealthyError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestLatestHealthy", p1)
}
