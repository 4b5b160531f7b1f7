package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.ConnectionError

/**
 * Each connection error goes straight to the listener; none is filtered.
 */
internal class ConnectionErrorForwarder(
    private val listener: WatchConnectionErrorListener
) : (ConnectionError) -> Unit {
    override fun invoke(error: ConnectionError) {
        // String form is built but not used
        error.toString()
        listener.onError(error)
    }
}
