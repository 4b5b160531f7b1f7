/*
 * Manages one Bluetooth Classic SPP (RFCOMM) link to a single remote device and passes its events
 * on to registered listeners. connect() checks the adapter, the device and its bonding, resets
 * prior state and arms a delayed retry through checkReconnect, then opens the socket in a
 * coroutine. On success it publishes the streams and starts checkInpoutStream, whose read loop
 * forwards each received chunk to listeners on a private handler thread. A read error calls
 * close() and checkReconnect, so the link keeps retrying until disconnect() sets isDisconnect or
 * pauseReconnect() sets isPauseConnect. The flags isConnect, connentState, isDisconnect and
 * isPauseConnect are shared by all these paths and gate each other.
 */
package com.obdevex.aizo.ble.lib

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.obdevex.aizo.ble.base.BaseDevice
import com.obdevex.aizo.ble.base.BleProvider
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.Ktx.runIo
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Either beDevice or mac identifies the remote device. serviceUuid is both the RFCOMM service
 * record to open and the UUID reported with every received chunk. mtu sizes each read buffer, and
 * reconnect with reconnectDelay (floored at 5 by realReconnDelay) controls automatic retries.
 */
class SppDevice(
    val mac: String,
    val beDevice: BluetoothDevice? = null,
    val serviceUuid: UUID,
    val mtu: Int,
    val reconnect: Boolean,
    val reconnectDelay: Int
) : BaseDevice {

    /**
     * Changed only through setConnect, which fires connect or disconnect listeners when the value
     * actually flips; the read loop runs while it is true.
     */
    var isConnect = false
        private set
    private var mtuValue = -1
    /**
     * Holds BluetoothProfile state values: STATE_CONNECTING during an attempt, STATE_CONNECTED
     * once the socket is up, and 0 (STATE_DISCONNECTED) after close(). connect() and
     * checkReconnect treat 2 as already connected.
     */
    internal var connentState: Int = 0

    /**
     * Replaced on each attempt; the connect coroutine clears it only if it still points at the
     * socket that attempt created.
     */
    internal var socket: BluetoothSocket? = null
    internal var inputStream: InputStream? = null
        private set
    var outputStream: OutputStream? = null
        private set


    private val context: Context by lazy { BleProvider.Companion.getContext() }
    private val aLifeScope: ALifeScope by lazy { ALifeScope(true) }
    private val bluetoothAdapter by lazy {
        val adt =
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return@lazy adt
    }
    private var connectJob: Job? = null
    private var connectStateJob: Job? = null
    /**
     * Pending delayed retry from checkReconnect; cancelled on a successful connect and by close(),
     * disconnect() and pauseReconnect().
     */
    internal var reconnectJob: Job? = null
    /**
     * Set by disconnect() and cleared by connect(); while it is true, checkReconnect and a pending
     * retry do nothing.
     */
    internal var isDisconnect: Boolean = false
    /**
     * Set by pauseReconnect and cleared by continueReconnect; blocks retries the same way as
     * isDisconnect but can be resumed.
     */
    internal var isPauseConnect: Boolean = false


    /**
     * A supplied beDevice wins. Otherwise the mac is uppercased because getRemoteDevice rejects
     * lowercase hex, and an address it rejects yields null, which connect() reports with error
     * state 2.
     */
    internal val bluetoothDevice: BluetoothDevice? by lazy {
        return@lazy if (beDevice == null) {
            kotlin.runCatching { bluetoothAdapter.getRemoteDevice(mac.uppercase(Locale.getDefault())) }.getOrNull()
        } else {
            beDevice
        }
    }

    /**
     * Listeners for connect, disconnect, error, write and received-data events; addCallback keeps
     * entries unique.
     */
    internal val callbackList = mutableListOf<ConnectCallback>()

    internal val reconnectCallbackList = mutableListOf<ReconnectCallback>()

    /**
     * 内部用
     */
    private val handler: Handler by lazy {
        // Created on the first received chunk; the dedicated looper runs data listeners one post
        // at a time, apart from the socket read loop.
        val ht = HandlerThread(javaClass.simpleName)
        ht.start()
        return@lazy Handler(ht.looper)
    }

    /**
     * Floors the retry interval at 5: a reconnectDelay of 2 gives 5, and 10 gives 10.
     * checkReconnect multiplies it by 1000 for startDelay.
     */
    private val realReconnDelay get() = if (reconnectDelay < 5) 5L else reconnectDelay.toLong()

    /**
     * Runs block and routes any throwable to excepBack for logging instead of propagating it, so
     * close() still releases every resource even if one close throws.
     */
    private fun runCatching(block: () -> Unit) {
        kotlin.runCatching { block() }.onFailure(::excepBack)
    }

    /**
     * Restarts the read loop, cancelling any previous loop job first so only one reader consumes
     * inputStream. Each pass reads up to mtu bytes and forwards an exact-size copy: with mtu 512
     * and 20 bytes read, a 20-byte array goes to deviceSendData. A read of -1 or 0 forwards
     * nothing, and the loop repeats while isConnect holds.
     */
    internal fun checkInpoutStream() {
        connectStateJob?.cancel()
        if (inputStream != null) {
            connectStateJob = aLifeScope.launch {
                runIo {
                    while (isConnect) {
                        kotlin.runCatching {
                            inputStream?.run {
                                val buffer = ByteArray(mtu)
                                val bytes = inputStream!!.read(buffer, 0, buffer.size)
                                if (bytes != -1) {
                                    val realBytes = ByteArray(bytes)
                                    System.arraycopy(buffer, 0, realBytes, 0, bytes)
                                    if (realBytes.isNotEmpty()) {
                                        deviceSendData(serviceUuid, realBytes)
                                    }
                                }
                            }
                        }.onFailure {
                            // A read error tears the link down. close() clears isConnect, which
                            // ends this loop, and checkReconnect then schedules a retry if the
                            // flags allow one.
                            alog(it)
                            alogI("socket发生错误" + it.message)
                            close()
                            checkReconnect()
                        }
                    }
                }.await()
            }
        }
    }


    /**
     * Resets state to disconnected and releases the socket and streams, each close wrapped so one
     * failure does not skip the rest. setConnect(false) fires disconnect listeners only if the
     * link had been up. It also cancels any pending retry; connect() and the read-loop error path
     * both call checkReconnect afterwards to arm a new one.
     */
    internal fun close() {
        connentState = 0
        setConnect(false)
        runCatching { socket?.close() }
        socket = null
        runCatching { inputStream?.close() }
        inputStream = null
        runCatching { outputStream?.close() }
        outputStream = null
        aLifeScope.close()
        reconnectJob?.cancel()
    }

    /**
     * Each listener runs in its own runCatching, so one throwing listener does not stop the
     * others; every dispatch method below uses the same pattern.
     */
    private fun connectCallback() {
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    for (i in 0 until callbackList.size) {
                        kotlin.runCatching { callbackList[i].connect() }.onFailure(::excepBack)
                    }
                }.await()
            }
        }
    }

    /**
     * Tries a service-record RFCOMM socket for serviceUUID first. If that throws, it falls back to
     * the hidden createRfcommSocket on channel 1 through reflection, and it returns null when both
     * fail.
     */
    @SuppressLint("MissingPermission")
    internal fun createSocket(device: BluetoothDevice, serviceUUID: UUID): BluetoothSocket? {
        var bleSocket: BluetoothSocket? = null
        try {
            bleSocket = device.createRfcommSocketToServiceRecord(serviceUUID)
        } catch (e: Throwable) {
            try {
                val method = device.javaClass.getMethod("createRfcommSocket", *arrayOf<Class<*>>(
                    Integer.TYPE))
                bleSocket = method.invoke(device, 1) as BluetoothSocket
            } catch (methodError: Throwable) {
                return null
            }
        }
        return bleSocket
    }

    /**
     * Schedules connect() after realReconnDelay only when reconnect is enabled and the link is not
     * connected (state 2 or isConnect), not paused and not deliberately disconnected; otherwise it
     * only logs the flags. With Bluetooth off it reports error state 1 instead of scheduling.
     */
    fun checkReconnect() {
        if (reconnect && connentState != 2 && !isPauseConnect && !isDisconnect && !isConnect) {
            if (isBluetoothEnabled()) {
                val delay = realReconnDelay
                alogB(delay, "开始重连，间隔")
                reconnectCallback()
                // The new job is stored before the old one is cancelled, so reconnectJob refers to
                // the latest pending retry.
                val oldJob = reconnectJob
                reconnectJob = GlobalScope.launch {
                    runIo {
                        // The flags are checked again when the delay ends, because a pause, a
                        // disconnect or a successful connect may have happened in the meantime.
                        if (!isPauseConnect && !isConnect && !isDisconnect) {
                            connect()
                        }
                    }.startDelay(delay * 1000).await()

                }
                oldJob?.cancel()
            } else {
                alogB("蓝牙未开启")
                errorBack("蓝牙未开启", 1)
            }
        } else {
            alogB(reconnect, "reconnect")
            alogB(connentState, "connentState")
            alogB(isPauseConnect, "isPauseConnect")
            alogB(isDisconnect, "isDisconnect")
            alogB(isConnect, "isConnect")
        }
    }

    /**
     * Posts to the handler thread, so data listeners are called in arrival order and do not block
     * the read loop.
     */
    internal fun deviceSendData(serviceUuid: UUID, bs: ByteArray) {
        if (callbackList.isNotEmpty()) {
            handler.post {
                for (i in 0 until callbackList.size) {
                    kotlin.runCatching { callbackList[i].deviceSendData(serviceUuid, bs) }.onFailure(::excepBack)
                }
            }
        }
    }

    private fun disconnectCallback() {
        AizoLog.info("disconnectCallback")
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    for (i in 0 until callbackList.size) {
                        kotlin.runCatching { callbackList[i].disconnect() }.onFailure(::excepBack)
                    }
                }.await()
            }
        }
    }

    /**
     * Wraps the message in a ConnectException and passes it, with the state code, to every
     * connectError listener.
     */
    private fun errorBack(msg: String, state: Int) {
        alogB(msg, "errorBack.msg")
        alogB(state, "errorBack.state")
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    val e = ConnectException(msg)
                    for (i in 0 until callbackList.size) {
                        kotlin.runCatching { callbackList[i].connectError(e,state) }.onFailure(::excepBack)
                    }
                }.await()
            }
        }
    }
    internal fun excepBack(e: Throwable) {
        alog(e)
    }

    /**
     * Dispatches like the message overload but passes the original throwable, keeping its type and
     * stack.
     */
    private fun errorBack(e: Throwable, state: Int) {
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    for (i in 0 until callbackList.size) {
                        kotlin.runCatching { callbackList[i].connectError(e, state) }.onFailure(::excepBack)
                    }
                }.await()
            }
        }
    }

    private fun isBluetoothEnabled(): Boolean = bluetoothAdapter.isEnabled

    private fun onCharacteristicWrite(characteristicUUID: UUID, isSuccess: Boolean) {
        if (callbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    for (i in 0 until callbackList.size) {
                        kotlin.runCatching { callbackList[i].onCharacteristicWrite(characteristicUUID, isSuccess) }.onFailure(::excepBack)
                    }
                }.await()

            }
        }
    }

    private fun reconnectCallback() {
        if (reconnectCallbackList.isNotEmpty()) {
            aLifeScope.launch {
                runIo {
                    for (i in 0 until reconnectCallbackList.size) {
                        kotlin.runCatching { reconnectCallbackList[i].reconnect() }.onFailure(::excepBack)
                    }
                }.await()

            }
        }
    }

    /**
     * Fires listeners only on a real change, so repeated close() calls do not produce duplicate
     * disconnect events; going down also resets mtuValue to -1.
     */
    internal fun setConnect(bl: Boolean) {
        if (isConnect == bl) return
        isConnect = bl
        if (bl) {
            connectCallback()
        } else {
            mtuValue = -1
            disconnectCallback()
        }
    }

    //---------------------------------------------------------------------------

    override fun addCallback(callback: ConnectCallback) {
        // The contains check keeps a listener from being registered, and so called, twice per
        // event.
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    override fun addReconnectCallback(callback: ReconnectCallback) {
        if (!reconnectCallbackList.contains(callback)) {
            reconnectCallbackList.add(callback)
        }
    }

    override fun cleanCallback() {
        if (callbackList.isNotEmpty()) {
            callbackList.clear()
        }
    }

    override fun cleanReconnectCallback() {
        if (reconnectCallbackList.isNotEmpty()) {
            reconnectCallbackList.clear()
        }
    }

    /**
     * Checks run in order: adapter enabled (state 1), not already connected, device resolved
     * (state 2), device bonded (state 6), since SPP needs a prior pairing. It then closes
     * leftovers, clears isDisconnect and calls checkReconnect. That arms a delayed retry which is
     * cancelled below on success, so a failed or hung attempt is retried.
     */
    @SuppressLint("MissingPermission")
    override fun connect() {
        val isEnabled = isBluetoothEnabled()
        if (!isEnabled) {
            errorBack("蓝牙未开启", 1)
            return
        }
        if (connentState == 2 || isConnect) {
            return
        }
        if (bluetoothDevice == null) {
            errorBack("蓝牙设备无效，可能未搜索到或超出搜索范围", 2)
            return
        }
        if (!isBonded()) {
            errorBack("蓝牙设备未配对，无法链接SPP", 6)
            return
        }
        alogB(mac, "SppDevice.connect")
        close()
        isDisconnect = false
        checkReconnect()

        // Only one attempt runs at a time; a newer connect() cancels the previous job.
        connectJob?.cancel()

        connectJob = aLifeScope.launch {
            kotlin.runCatching {
                runIo {
                    if (!isConnect) {
                        connentState = BluetoothProfile.STATE_CONNECTING
                        socket = createSocket(bluetoothDevice!!, serviceUuid)
                        alogB(serviceUuid.toString(), "ServiceUuid")
                        alogB(socket == null, "socket.isNull()")

                        val connectSocket = socket
                        if (connectSocket != null) {
                            kotlin.runCatching {
                                alogB("connect.start")
                                // Blocks until the RFCOMM link is up or throws.
                                connectSocket.connect()
                                alogB(connectSocket.isConnected, "it.isConnected")
                                if (connectSocket.isConnected) {
                                    inputStream = connectSocket.inputStream
                                    outputStream = connectSocket.outputStream
                                    connentState = BluetoothProfile.STATE_CONNECTED
                                    setConnect(true)
                                    checkInpoutStream()
                                    // Success cancels the retry that connect() armed through
                                    // checkReconnect.
                                    reconnectJob?.cancel()
                                } else {
                                    kotlin.runCatching { connectSocket.close() }
                                    // Clears the field only if no newer attempt has replaced it.
                                    if (socket === connectSocket) socket = null
                                    // With reconnect on, the failure is not reported because the
                                    // armed retry will try again.
                                    if (!reconnect) { errorBack("链接SPP失败", 0) }
                                }
                            }.onFailure {
                                alogB("socket报错，Message：" + it.message)
                                kotlin.runCatching { connectSocket.close() }
                                if (socket === connectSocket) socket = null
                                connentState = BluetoothProfile.STATE_DISCONNECTED
                                if (!reconnect) { errorBack(it, 0) }
                            }
                        } else {
                            if (!reconnect) {
                                errorBack("链接SPP失败", 0)
                            }
                        }
                    }
                }.await()
            }.onFailure {
                alog(it)
            }
        }
    }

    /**
     * Acts only when paused, so calling it otherwise does not start an extra retry.
     */
    override fun continueReconnect() {
        if (isPauseConnect) {
            alogB("SPP.continueReconnect")
            isPauseConnect = false
            checkReconnect()
        }
    }

    /**
     * Cancels any retry first, even when already disconnected. Otherwise it marks the disconnect
     * as deliberate so checkReconnect, including from the read-loop error path, stops retrying,
     * then stops both jobs and releases the socket.
     */
    override fun disconnect() {
        reconnectJob?.cancel()
        if (connentState == BluetoothProfile.STATE_DISCONNECTED) return
        isDisconnect = true
        kotlin.runCatching {
            connectJob?.cancel()
            connectStateJob?.cancel()
            close()
        }.onFailure(::excepBack)
        alogB(mac, "SppDevice.disconnect")
    }

    fun isBonded(): Boolean = isBonded(bluetoothDevice)

    @SuppressLint("MissingPermission")
    private fun isBonded(device: BluetoothDevice?): Boolean {
        // Matches the address, ignoring case, against the adapter's bonded set; a null device or
        // an empty set gives false.
        return bluetoothAdapter?.bondedDevices?.any { it.address.equals(device?.address, ignoreCase = true) } == true
    }

    /**
     * Cancels the pending retry and blocks new ones until continueReconnect.
     */
    override fun pauseReconnect() {
        alogB("SPP.pauseReconnect")
        isPauseConnect = true
        reconnectJob?.cancel()
    }

    override fun removeCallback(callback: ConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }

    override fun removeReconnectCallback(callback: ReconnectCallback) {
        if (reconnectCallbackList.contains(callback)) {
            reconnectCallbackList.remove(callback)
        }
    }
}
