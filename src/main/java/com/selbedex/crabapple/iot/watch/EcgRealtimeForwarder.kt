/*
 * Forwards each real-time ECG IntArray to the listener's onData as received.
 */
package com.selbedex.crabapple.iot.watch

internal class EcgRealtimeForwarder(
    private val listener: WatchEcgRealtimeListener
) : (IntArray) -> Unit {
    override fun invoke(values: IntArray) {
        listener.onData(values)
    }
}
