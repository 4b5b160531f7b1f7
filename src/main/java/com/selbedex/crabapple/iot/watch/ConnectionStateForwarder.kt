/*
 * Adapts a listener into a function, so every ConnectionState reaches onStateChanged unchanged.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.ConnectionState

internal class ConnectionStateForwarder(
    private val listener: WatchConnectionStateListener
) : (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        listener.onStateChanged(state)
    }
}
