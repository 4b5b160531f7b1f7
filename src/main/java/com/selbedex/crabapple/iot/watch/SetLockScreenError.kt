/*
 * Passes failures to set the lock screen to the given handler, or logs them under "setLockScreen"
 * when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: SetLockScreenError.kt
 * 描述: 锁屏配置设置错误回调桥接。

 */
internal class SetLockScreenError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("setLockScreen", p1)
}
