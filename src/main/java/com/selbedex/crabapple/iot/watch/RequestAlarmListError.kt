/*
 * Sends alarm-list failures to onError, or logs them via WatchSdkManager when onError is null.
 */
package com.selbedex.crabapple.iot.watch

internal class RequestAlarmListError(
    private val onError: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError?.invoke(error) ?: WatchSdkManager.logError("requestAlarmList", error)
    }
}
