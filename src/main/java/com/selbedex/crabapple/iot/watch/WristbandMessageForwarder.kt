/*
 * Forwards each integer wristband message code to the listener's onMessage unchanged.
 */
package com.selbedex.crabapple.iot.watch

internal class WristbandMessageForwarder(
    private val listener: WatchMessageListener
) : (Int) -> Unit {
    override fun invoke(message: Int) {
        listener.onMessage(message)
    }
}
