/*
 * Passes failures to resume real-time sport data to the given handler, or logs them under
 * "resumeSportRealTime" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: ResumeSportRealTimeError.kt
 * 描述: 恢复实时运动数据错误回调桥接。

 */
internal class ResumeSportRealTimeError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("resumeSportRealTime", p1)
}
