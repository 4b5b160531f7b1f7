/*
 * Sends each sync-state failure directly to the listener's onError.
 */
package com.selbedex.crabapple.iot.watch

internal class SyncDataStateErrorForwarder(
    private val listener: WatchSyncStateListener
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
