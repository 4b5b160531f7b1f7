/*
 * Reports a scan failure to the WatchScanListener, then stops the scan through WatchSdkManager.
 */
package com.selbedex.crabapple.iot.watch

/**
 * 文件名: StartScanError.kt
 * 描述: 扫描错误回调桥接。

 */
internal class StartScanError(
    private val listener: WatchScanListener
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable): Unit {
        listener.onError(p1)
        // This runs after the listener call, so the listener hears of the error before the scan
        // stops; if onError throws, stopScan is skipped.
        WatchSdkManager.stopScan()
        return Unit
    }
}
