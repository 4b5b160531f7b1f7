/*
 * Passes each connection-state failure straight to the listener's onError, unchanged.
 */
package com.selbedex.crabapple.iot.watch

internal class ConnectionStateErrorForwarder(
    private val listener: WatchConnectionStateListener
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
