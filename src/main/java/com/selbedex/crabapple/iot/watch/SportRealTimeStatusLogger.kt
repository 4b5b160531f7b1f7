/*
 * Error handler that logs sport real-time status failures through WatchSdkManager.logError.
 */
package com.selbedex.crabapple.iot.watch

internal object SportRealTimeStatusLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        WatchSdkManager.logError("observeSportRealTimeStatus", error)
    }
}
