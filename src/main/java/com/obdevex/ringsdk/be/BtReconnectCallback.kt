/*
 * Counts the commend's reconnect events in BtHelper.reconState, stepping 0 to 1 to 2 and then
 * staying at 2 until cleanReconnectState resets it.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.callback.ReconnectCallback

/**
 * 重连 回调
 */
class BtReconnectCallback : ReconnectCallback {
    override fun reconnect() {
        when (BtHelper.reconState) {
            0 -> BtHelper.reconState = 1
            1 -> BtHelper.reconState = 2
        }
    }
}
