/*
 * Keeps a single serial Bluetooth link to one watch and passes its connection events on to any
 * number of listeners. connect records the request and builds a new SppDevice, unless the current
 * one already has the same mac, ignoring case, in which case it is reused. Either way the device
 * gets the same lazily built relay callback and starts connecting. The relay calls each entry of
 * callbackList in turn. Until connect has made an SppDevice, isConnect is false, sendDataToDevice
 * returns false, and the reconnect and disconnect calls do nothing.
 */
package com.obdevex.aizo.watch

import android.bluetooth.BluetoothDevice
import com.obdevex.aizo.base.AizoBeConfig
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.ext.alogE
import com.obdevex.aizo.ble.lib.SppDevice
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.aizo.ext.toHex
import java.util.UUID

object JlBtConnecter {

    private var commend: AizoBtCommend? = null
    private var connectDevice: BluetoothDevice? = null
    private var sppDevice: SppDevice? = null
    private var isConnect = false

    /**
     * Listeners that the relay calls for every device event. addCallback keeps each one in the
     * list only once, as judged by equals.
     */
    internal val callbackList = ArrayList<ConnectCallback>()

    /**
     * One relay instance is shared by every SppDevice this object creates. It is attached again on
     * each connect and after cleanCallback.
     */
    private val mConnectCallBack by lazy {
        object : ConnectCallback {

            override fun connect() {
                runCatching {
                    // All five relay methods loop the same way inside runCatching. An exception
                    // thrown by one listener is swallowed and skips the remaining listeners for
                    // that event.
                    for (i in 0 until callbackList.size) {
                        callbackList[i].connect()
                    }
                }
            }

            override fun connectError(throwable: Throwable, state: Int) {
                runCatching {
                    for (i in 0 until callbackList.size) {
                        callbackList[i].connectError(throwable, state)
                    }
                }
            }

            override fun disconnect() {
                runCatching {
                    for (i in 0 until callbackList.size) {
                        callbackList[i].disconnect()
                    }
                }
            }

            override fun deviceSendData(uuid: UUID, data: ByteArray) {
                runCatching {
                    for (i in 0 until callbackList.size) {
                        callbackList[i].deviceSendData(uuid, data)
                    }
                }
            }

            override fun onCharacteristicWrite(uuid: java.util.UUID, success: Boolean) {
                runCatching {
                    for (i in 0 until callbackList.size) {
                        callbackList[i].onCharacteristicWrite(uuid, success)
                    }
                }
            }

        }
    }

    fun addCallback(callback: ConnectCallback) {
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    fun removeCallback(callback: ConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    fun cleanCallback() {
        // Also clears the callbacks on the current SppDevice, then adds the relay back.
        if (callbackList.isNotEmpty()) callbackList.clear()
        sppDevice?.cleanCallback()
        sppDevice?.addCallback(mConnectCallBack)
    }

    /**
     * This is the device from the last connect call that passed the mac check, whether or not the
     * link is up.
     */
    fun getConnectDevice() = connectDevice

    fun getCommend() = commend

    fun isConnect(): Boolean {
        // Reads the live state of the SppDevice rather than the unused isConnect field.
        return sppDevice?.isConnect ?: false
    }

    fun connect(aizoBtCommend: AizoBtCommend) {
        // A value such as "AA:BB:CC:DD:EE:FF" passes this check. A blank or colon-free mac makes
        // connect do nothing and leaves all earlier state as it was.
        if (aizoBtCommend.mac.isNotBlank() && aizoBtCommend.mac.contains(":")) {
            // commend and connectDevice are updated before the reuse check, so both paths expose
            // the latest request.
            JlBtConnecter.commend = aizoBtCommend
            val bd = aizoBtCommend.mac.macToDevice()
            this.connectDevice = bd
            if (null != sppDevice) {
                // If the mac is the same, the existing SppDevice and its state are kept, and only
                // the relay is attached and connect retried.
                if (sppDevice!!.mac.equals(aizoBtCommend.mac, ignoreCase = true)) {
                    sppDevice?.addCallback(mConnectCallBack)
                    sppDevice?.connect()
                    return
                }
            }
            // The old SppDevice, if there is one, is disconnected before it is replaced.
            disconnect()
            sppDevice = null
            sppDevice = SppDevice(
                aizoBtCommend.mac,
                bd,
                AizoBeConfig.Jl_SPP,
                4096,
                aizoBtCommend.reconnect,
                15
            )
            sppDevice?.addCallback(mConnectCallBack)
            sppDevice?.connect()
        }
    }

    fun disconnect() {
        sppDevice?.disconnect()
    }

    fun reConnect() {
        // A connect is started only when a device exists and is not already connected.
        if (sppDevice?.isConnect != true) {
            sppDevice?.connect()
        }
    }

    fun continueReconnect() {
        sppDevice?.continueReconnect()
    }

    fun pauseReconnect() {
        sppDevice?.pauseReconnect()
    }

    /**
     * 给设备发送数据
     */
    fun sendDataToDevice(bs: ByteArray?): Boolean {
        // Returns false if there is no output stream or the write throws, and logs the payload
        // in hex when it throws.
        return runCatching {
            // A missing SppDevice or stream exits sendDataToDevice with false through a non-local
            // return from the inline lambda.
            val out = sppDevice?.outputStream ?: return false
            // A null bs makes write throw, and the getOrElse branch turns that into false.
            out.write(bs)
            true
        }.getOrElse {
            "${it.message} hex:${bs?.toHex()}".alogE("spp传输失败")
            false
        }
    }

}
