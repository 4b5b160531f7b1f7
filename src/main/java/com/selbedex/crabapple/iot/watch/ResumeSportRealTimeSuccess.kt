/*
 * Forwards the Boolean result of resuming real-time sport data to an optional handler; with no
 * handler, the result is dropped without logging.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: ResumeSportRealTimeSuccess.kt
 * 描述: 恢复实时运动数据成功回调桥接。

 */
internal class ResumeSportRealTimeSuccess(
    private val onSuccess: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean): Unit = onSuccess?.invoke(p1) ?: Unit
}
