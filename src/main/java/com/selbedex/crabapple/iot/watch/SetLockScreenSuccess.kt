/*
 * Forwards the Boolean result of setting the lock screen to an optional handler, and ignores it
 * silently when none is given.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: SetLockScreenSuccess.kt
 * 描述: 锁屏配置设置成功回调桥接。

 */
internal class SetLockScreenSuccess(
    private val onSuccess: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean): Unit = onSuccess?.invoke(p1) ?: Unit
}
