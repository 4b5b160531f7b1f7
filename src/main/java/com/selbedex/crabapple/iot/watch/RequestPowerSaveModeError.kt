/*
 * Passes failures of the power-save mode query to the given handler, or logs them under
 * "requestPowerSaveMode" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestPowerSaveModeError.kt
 * 描述: 手表SDK省电模式查询错误回调桥接。

 */
internal class RequestPowerSaveModeError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestPowerSaveMode", p1)
}
