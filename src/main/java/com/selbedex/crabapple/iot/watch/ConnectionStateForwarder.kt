package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.ConnectionState as ChatSession

/**
 * Hands each session update to the listener unchanged, on the calling thread.
 */
internal class ConnectionStateForwarder(
    private val listener: WatchConnectionStateListener
) : (ChatSession) -> Unit {
    override fun invoke(state: ChatSession) {
        listener.onStateChanged(state)
    }
}
