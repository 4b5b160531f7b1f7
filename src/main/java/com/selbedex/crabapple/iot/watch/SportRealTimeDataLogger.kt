/*
 * Error handler that logs sport real-time data failures through WatchSdkManager.logError.
 */
package com.selbedex.crabapple.iot.watch

internal object SportRealTimeDataLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        WatchSdkManager.logError("observeSportRealTimeData", error)
    }
}
