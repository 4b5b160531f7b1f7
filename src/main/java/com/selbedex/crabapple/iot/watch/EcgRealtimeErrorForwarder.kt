/*
 * Hands each real-time ECG failure to the listener's onError without wrapping or filtering.
 */
package com.selbedex.crabapple.iot.watch

internal class EcgRealtimeErrorForwarder(
    private val listener: WatchEcgRealtimeListener
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
