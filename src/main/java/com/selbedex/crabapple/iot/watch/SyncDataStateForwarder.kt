/*
 * Forwards each integer sync state to the listener's onState without mapping it.
 */
package com.selbedex.crabapple.iot.watch

internal class SyncDataStateForwarder(
    private val listener: WatchSyncStateListener
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        listener.onState(state)
    }
}
