/*
 * Passes failures of the schedule list query to the given handler, or logs them under
 * "requestScheduleList" when it is null.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: RequestScheduleListError.kt
 * 描述: 手表SDK日程列表查询错误回调桥接。

 */
internal class RequestScheduleListError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit = onError?.invoke(p1) ?: WatchSdkManager.logError("requestScheduleList", p1)
}
