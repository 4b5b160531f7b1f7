/*
 * Logs the data types received before a watch sync was cut off, adding the termination type for a
 * SyncTerminateException, then reports the error through onFailed.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.SyncTerminateException

/**
 * 同步终止时打印已收到的类型列表并回调 onFailed。
 * SyncTerminateException 会额外输出 type 信息。
 */
internal class SyncDataTerminationHandler(
    private val receivedTypes: LinkedHashSet<String>,
    private val callback: WatchSyncDataCallback
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val typeInfo = if (e is SyncTerminateException) " SyncTerminate type=${e.type}" else ""
        // An empty set logs the placeholder "(无)"; otherwise the types are joined in insertion
        // order.
        WatchLog.sync("中断，已收到: ${receivedTypes.ifEmpty { listOf("(无)") }.joinToString(",")} | ${e.javaClass.simpleName}$typeInfo")
        callback.onFailed(e)
    }
}
