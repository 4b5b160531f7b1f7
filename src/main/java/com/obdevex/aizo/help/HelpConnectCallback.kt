/*
 * Receives connection events from the BLE layer and relays them to the WatchHelp: connect and
 * disconnect update its connection state, and failures also clear sdkReady. Incoming data goes to
 * the watch SDK, and every event except connect is then passed on to help.connectCallbacks.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.callback.ConnectCallback
import com.jieli.jl_rcsp.impl.WatchOpImpl
import java.util.UUID

class HelpConnectCallback(private val help: WatchHelp) : ConnectCallback {
    override fun connect() {
        // On a successful connect only the WatchHelp is told; the registered listeners are not.
        help.notifyConnection(1)
    }

    override fun connectError(throwable: Throwable, code: Int) {
        // sdkReady is cleared before the listeners run, so they already see the helper as not
        // ready.
        help.sdkReady = false
        help.notifyConnection(0)
        // Indexed loop: the list is read again on every step
        runCatching {
            for (i in 0 until help.connectCallbacks.size) {
                help.connectCallbacks[i].connectError(throwable, code)
            }
        }
    }

    /**
     * The data goes first to the SDK for the current device, which needs help to be a WatchOpImpl,
     * and only then to the listeners.
     */
    override fun deviceSendData(uuid: UUID, data: ByteArray) {
        (help as WatchOpImpl).notifyReceiveDeviceData(help.getCurrentDevice(), data)
        runCatching {
            for (i in 0 until help.connectCallbacks.size) {
                help.connectCallbacks[i].deviceSendData(uuid, data)
            }
        }
    }

    override fun disconnect() {
        help.sdkReady = false
        help.notifyConnection(0)
        runCatching {
            for (i in 0 until help.connectCallbacks.size) {
                help.connectCallbacks[i].disconnect()
            }
        }
    }

    override fun onCharacteristicWrite(uuid: UUID, status: Boolean) {
        runCatching {
            for (i in 0 until help.connectCallbacks.size) {
                help.connectCallbacks[i].onCharacteristicWrite(uuid, status)
            }
        }
    }
}
