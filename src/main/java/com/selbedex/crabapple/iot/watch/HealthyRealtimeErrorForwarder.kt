/*
 * Sends each real-time health-reading failure directly to the listener's onError.
 */
package com.selbedex.crabapple.iot.watch

internal class HealthyRealtimeErrorForwarder(
    private val listener: WatchHealthyRealtimeListener
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
