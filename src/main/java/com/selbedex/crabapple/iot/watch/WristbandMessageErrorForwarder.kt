/*
 * Sends each wristband message failure straight to the listener's onError.
 */
package com.selbedex.crabapple.iot.watch

internal class WristbandMessageErrorForwarder(
    private val listener: WatchMessageListener
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
