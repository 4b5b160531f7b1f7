/*
 * Runs one watch session. connect() starts the BLE or SPP device picked by workMode, and that
 * device reports back through ConnectCallbackImpl. Outgoing requests are framed by btPackage and
 * queued on a write helper. When a reply command is given, the request is parked in
 * requestCallbackMap under the hex of those two bytes. deviceSendHexData removes and fires that
 * entry when a packet whose first data bytes match arrives. Listener, blocking and suspending
 * requests all share that one map. close() is the common teardown for waits, pending requests,
 * write helpers and cached watch information.
 */
package com.obdevex.aizo.commend

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattService
import app.ble.permission.BleRequestEntry
import app.ble.permission.BleWriter
import app.ble.permission.CharaWriteHelper
import com.obdevex.aizo.base.AizoBeConfig
import com.obdevex.aizo.base.LocalSaveInfo
import com.obdevex.aizo.ble.callback.ReconnectCallback
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.lib.BleDevice
import com.obdevex.aizo.ble.lib.SppDevice
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.commend.callback.OnBleRequrestCallback
import com.obdevex.aizo.commend.callback.OnBleRequrestHexListener
import com.obdevex.aizo.commend.callback.OnBtAuthListener
import com.obdevex.aizo.commend.callback.OnBtSynchListener
import com.obdevex.aizo.commend.callback.OnDeviceOtherHexListener
import com.obdevex.aizo.commend.callback.OnOriginalHexListener
import com.obdevex.aizo.core.BtPackage
import com.obdevex.aizo.ext.about
import com.obdevex.aizo.ext.config
import com.obdevex.aizo.ext.WatchAboutExtKt
import com.obdevex.aizo.ext.status
import com.obdevex.aizo.ext.switch
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.help.BeSendData
import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal
import com.obdevex.aizo.sdk.bean.SportDetail
import com.obdevex.aizo.sdk.bean.SportTotal
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.sdk.callback.AizoBatteryCallback
import com.obdevex.aizo.sdk.callback.AizoBloodOxygenCallback
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.sdk.callback.AizoEmergencyCallback
import com.obdevex.aizo.sdk.callback.AizoFindPhoneCallback
import com.obdevex.aizo.sdk.callback.AizoHeartRateCallback
import com.obdevex.aizo.sdk.callback.AizoPressureCallback
import com.obdevex.aizo.sdk.callback.AizoResetCallback
import com.obdevex.aizo.sdk.callback.AizoSleepCallback
import com.obdevex.aizo.sdk.callback.AizoSportDataCallback
import com.obdevex.aizo.sdk.callback.AizoStepCallback
import com.obdevex.aizo.sdk.callback.AizoWeatherCallback
import com.obdevex.aizo.sdk.result.DeviceStatus
import com.obdevex.aizo.sdk.result.SwitchConfig
import com.obdevex.aizo.sdk.result.WatchAbout
import com.obdevex.aizo.sdk.result.WatchConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * 手表蓝牙指令: one watch connection over BLE (workMode 1) or SPP (workMode 2). It frames requests
 * with [BtPackage], writes them through the characteristic's [CharaWriteHelper] (or the SPP
 * [BleWriter]), matches replies to waiting requests by their two command bytes, and hands every
 * other packet to [BeSendData] and the other-hex listener. After the link is up it runs the
 * 30 30 / 70 70 authentication ([ConnectCoroutine]) and reads the watch information.
 */
@SuppressLint("MissingPermission")
class AizoBtCommend @JvmOverloads constructor(
    val mac: String,
    val beDevice: BluetoothDevice? = null,
    val workMode: Int = 1,
    val reconnect: Boolean = true,
    val reconnectDelay: Int = 15,
    val compId: String,
    val isSynochInfo: Boolean = true
) {
    /**
     * The MTU values are handed to the BleDevice and SppDevice constructors below.
     */
    val BLE_MTU = 247
    val SPP_MTU = 4096
    val AUTH_RETRY_MAX = 3
    val HEX_WRITE_STR: String = AizoBeConfig.INSTANCE.getHEX_WRITE().toString()
    val HEX_WRITE_STR_ECG: String = AizoBeConfig.INSTANCE.getHEX_WRITE_ECG().toString()
    val UUID_SERVICE = AizoBeConfig.INSTANCE.getBLE_SERVICE_UUID()

    /** 0 closed, 1 connecting, 2 link up */
    var connentState = 0

    /** true once authenticated and synchronised */
    var connectState = false
        set(value) {
            // Only a false-to-true change notifies connect(). Setting false notifies nobody;
            // disconnects are reported through disconnectCallback instead.
            val changed = field != value
            field = value
            // runCatching isolates each callback, so one that throws is logged and the rest still
            // run.
            if (changed && value) deviceCallbacks.forEach { runCatching { it.connect() }.onFailure { e -> e.alog() } }
        }
    var authRetryCnt = 0
    var isDestory = false
    /** Protocol version of the OTA packets: 1 sends the file in framed 21 2A packets. */
    var beHexVersion = 1

    /**
     * These cached answers are filled by synochInfo and dropped by resetDeviceInfo. watchConfig
     * falls back to a default object and is never null, unlike the other three.
     */
    var deviceStatus: DeviceStatus? = null
    private var watchAbout: WatchAbout? = null
    var switchConfig: SwitchConfig? = null
    var watchConfig: WatchConfig = DefWatchConfigFactory()

    /**
     * It is readable from outside, but only setOnBtAuthListener can replace it.
     */
    var onBtAuthListener: OnBtAuthListener? = null
        private set
    private var onBtSynchListener: OnBtSynchListener? = null
    private var otherHexLis: OnDeviceOtherHexListener? = null
    private var originalHexLis: OnOriginalHexListener? = null

    val aLifeScope: ALifeScope = ALifeScopeProvider()
    val btPackage: BtPackage = BtPackageProvider()
    var writeSppChar: BleWriter? = null
    private val writeBleCharMap = WriteBleCharMapFactory()
    private val requestCallbackMap = RequestCallbackMapProvider()
    private val timeoutList = TimeoutListFactory()
    private val mainHandler = MainHandlerProvider()
    /**
     * Both lists are copy-on-write, so notification loops iterate a snapshot and a callback may
     * add or remove itself while being called.
     */
    private val deviceCallbacks = CopyOnWriteArrayList<AizoDeviceConnectCallback>()
    private val dataCallbacks = CopyOnWriteArrayList<Any>()
    /**
     * Built on first use, which is the first packet that matches no waiting request.
     */
    private val beSendData by lazy { BeSendData(this) }
    private val connectCallback by lazy { ConnectCallbackImpl(this) }

    /**
     * Lazy: only the device for the current workMode is ever created, because every caller
     * branches on isSpp() first.
     */
    val bleDe: BleDevice by lazy {
        BleDevice(
            mac, beDevice, BLE_MTU, 3, reconnect, reconnectDelay, UUID_SERVICE,
            AizoBeConfig.INSTANCE.getBLE_NOTIFY_UUID(),
            listOf(AizoBeConfig.INSTANCE.getACK_WRITE_NOTITY(), AizoBeConfig.INSTANCE.getACK_WRITE_NOTITY_ECG())
        )
    }
    val sppDe: SppDevice by lazy {
        SppDevice(mac, beDevice, AizoBeConfig.INSTANCE.getSPP_SERVICE_UUID(), SPP_MTU, reconnect, reconnectDelay)
    }

    /**
     * Any workMode other than 2 (0, 1, 3 ...) counts as BLE.
     */
    fun isBle() = workMode != 2

    fun isSpp() = workMode == 2

    fun isConnect(): Boolean = connectState

    /**
     * Clearing isDestory lets a session that disconnect() ended be started again.
     */
    fun connect() {
        isDestory = false
        // connentState moves only from 0 to 1, so calling connect() while connecting (1) or linked
        // (2) leaves that state alone.
        if (connentState == 0) connentState = 1
        if (isSpp()) {
            sppDe.addCallback(connectCallback)
            sppDe.connect()
        } else {
            bleDe.addCallback(connectCallback)
            bleDe.connect()
        }
    }

    /**
     * 主动断开: drops the link; the device's disconnect event then reaches the callbacks through
     * [ConnectCallbackImpl].
     */
    fun disconnect() {
        // The flag is set before the device is told to disconnect, so any handling of the
        // resulting event already sees a user-requested end.
        isDestory = true
        deviceDisconnect()
        close()
    }

    fun deviceDisconnect() {
        if (isSpp()) sppDe.disconnect() else bleDe.disconnect()
    }

    /**
     * Ends the session: pending requests fail, queues and cached device information are cleared.
     */
    fun close() {
        connentState = 0
        connectState = false
        // Each stored context's Job is cancelled, which ends coroutines registered by
        // addCoroutineContext. Holding the lock keeps additions from interleaving with the clear.
        synchronized(timeoutList) {
            timeoutList.forEach { runCatching { it[Job]?.cancel() } }
            timeoutList.clear()
        }
        // The map is copied and cleared before any onError call, so a callback that issues a new
        // request during onError is not wiped out. Every pending request gets code 6.
        val pending = requestCallbackMap.values.toList()
        requestCallbackMap.clear()
        pending.forEach { runCatching { it.onError(6, RuntimeException("disconnect"), "") } }
        // With the write helpers gone, write() returns false, so later requests fail at once with
        // code 7 until new helpers are added.
        cleanWriteChar()
        writeSppChar = null
        resetDeviceInfo()
    }

    fun disconnectCallback(isActive: Boolean) {
        alogB(isActive, "disconnectCallback.isActive")
        // It is called for every disconnect; isActive is only logged.
        deviceCallbacks.forEach { runCatching { it.disconnect() }.onFailure { e -> e.alog() } }
    }

    fun errorBack(e: Throwable, code: Int) {
        deviceCallbacks.forEach { runCatching { it.connectError(e, code) }.onFailure { t -> t.alog() } }
    }

    fun resetDeviceInfo() {
        deviceStatus = null
        watchAbout = null
        switchConfig = null
        watchConfig = DefWatchConfigFactory()
    }

    suspend fun runConnect() {
        ConnectCoroutine(this)()
    }

    /**
     * Reads the watch information (about, status, config, switches); true when every answer came.
     */
    fun synochInfo(): Boolean {
        // The four reads run one after another, each blocking up to REQUEST_TIME_OUT, so the worst
        // case is four timeouts. They all wait on the same reply bytes 0x78 0x78. Because the map
        // holds one entry per key, running them in parallel would let the later one replace the
        // earlier one's waiter.
        val aboutBytes = requestHex(AizoComHelp.getWatchInfo(1), byteArrayOf(0x78, 0x78))
        watchAbout = about(aboutBytes)
        val statusBytes = requestHex(AizoComHelp.getWatchInfo(2), byteArrayOf(0x78, 0x78))
        deviceStatus = status(statusBytes)
        val configBytes = requestHex(AizoComHelp.getWatchInfo(3), byteArrayOf(0x78, 0x78))
        watchConfig = config(configBytes) ?: DefWatchConfigFactory()
        val switchBytes = requestHex(AizoComHelp.getWatchInfo(4), byteArrayOf(0x78, 0x78))
        switchConfig = switch(switchBytes)
        // configBytes is checked instead of watchConfig, because watchConfig is never null after
        // the fallback above.
        val result = watchAbout != null && deviceStatus != null && configBytes != null && switchConfig != null
        onBtSynchListener?.synchResult(result)
        return result
    }

    fun getWatchAbout(): WatchAbout? = watchAbout

    /**
     * Returns -1 before synochInfo has stored an answer, or after close() has reset it.
     */
    fun getScreenWidth(): Int = watchAbout?.let { WatchAboutExtKt.getScreen(it)[0] } ?: -1

    fun getScreenHeight(): Int = watchAbout?.let { WatchAboutExtKt.getScreen(it)[1] } ?: -1

    /**
     * Keeps the app's name, package, country and language (LocalSaveInfo); the name seeds the app id
     * that the bind request carries.
     */
    fun initSdk(appName: String, appPackId: String, country: String, language: String, btConnectId: String) {
        LocalSaveInfo.INSTANCE.setAppName(appName)
        LocalSaveInfo.INSTANCE.setAppPackageName(appPackId)
        LocalSaveInfo.INSTANCE.setCountry(country)
        LocalSaveInfo.INSTANCE.setLanguage(language)
        // btConnectId is only logged.
        alogB("initSdk: $appName, $appPackId, $country, $language, $btConnectId")
    }

    fun addCallback(callback: AizoDeviceConnectCallback) {
        // The contains check keeps one callback from being notified twice per event.
        if (!deviceCallbacks.contains(callback)) deviceCallbacks.add(callback)
    }

    fun removeCallback(callback: AizoDeviceConnectCallback) {
        deviceCallbacks.remove(callback)
    }

    fun cleanCallback() {
        deviceCallbacks.clear()
        dataCallbacks.clear()
    }

    fun addReconnectCallback(callback: ReconnectCallback) {
        // Reconnect handling belongs to the device object, so these calls pick the device for
        // workMode and create it if it does not exist yet.
        if (isSpp()) sppDe.addReconnectCallback(callback) else bleDe.addReconnectCallback(callback)
    }

    fun removeReconnectCallback(callback: ReconnectCallback) {
        if (isSpp()) sppDe.removeReconnectCallback(callback) else bleDe.removeReconnectCallback(callback)
    }

    fun continueReconnect() {
        if (isSpp()) sppDe.continueReconnect() else bleDe.continueReconnect()
    }

    fun pauseReconnect() {
        if (isSpp()) sppDe.pauseReconnect() else bleDe.pauseReconnect()
    }

    fun requestConnectionPriority() {
        // Does nothing in SPP mode.
        if (isBle()) bleDe.requestConnectionPriority()
    }

    fun setOtherHexLis(listener: OnDeviceOtherHexListener?) {
        otherHexLis = listener
    }

    fun setOriginalHexLis(listener: OnOriginalHexListener?) {
        originalHexLis = listener
    }

    fun setOnBtAuthListener(listener: OnBtAuthListener?) {
        onBtAuthListener = listener
    }

    fun setOnBtSynchListener(listener: OnBtSynchListener?) {
        onBtSynchListener = listener
    }

    /**
     * Registers an SDK data callback (AizoHeartRateCallback, AizoSleepCallback, AizoStepCallback ...);
     * the send* methods below call each registered one of the matching type on the main thread.
     */
    fun addDataCallback(callback: Any) {
        if (!dataCallbacks.contains(callback)) dataCallbacks.add(callback)
    }

    fun removeDataCallback(callback: Any) {
        dataCallbacks.remove(callback)
    }

    private inline fun <reified T> notifyData(noinline action: (T) -> Unit) {
        // The type filter runs now, so a callback registered after this call is not included in an
        // already posted action. Nothing is posted when no callback of type T is registered.
        val list = dataCallbacks.filterIsInstance<T>()
        if (list.isNotEmpty()) mainHandler.post(SafeForEachAction(list, this, action))
    }

    fun sendBattery(battery: Int) = notifyData<AizoBatteryCallback>(BatteryAction(battery))

    fun sendHeartRateData(time: Long, value: Int, realTime: Boolean) =
        notifyData<AizoHeartRateCallback>(HeartRateAction(time, value, realTime))

    fun sendPressureData(time: Long, value: Int, realTime: Boolean) =
        notifyData<AizoPressureCallback>(PressureAction(time, value, realTime))

    fun sendBloodOxygenData(time: Long, value: Int, realTime: Boolean) =
        notifyData<AizoBloodOxygenCallback>(BloodOxygenAction(time, value, realTime))

    fun sendStepData(stepInfo: StepInfo) = notifyData<AizoStepCallback>(StepAction(stepInfo))

    fun sendSleepData(sleepTotal: SleepTotal, detailList: List<SleepDetail>) =
        notifyData<AizoSleepCallback>(SleepAction(sleepTotal, detailList.toMutableList()))

    fun sendSportData(sportTotal: SportTotal, detailList: List<SportDetail>) =
        notifyData<AizoSportDataCallback>(SportAction(sportTotal, detailList.toMutableList()))

    fun sendEmergencyData(time: Long, type: Int) = notifyData<AizoEmergencyCallback>(EmergencyAction(time, type))

    fun needWeather(dayAmount: Int) = notifyData<AizoWeatherCallback>(NeedWeatherAction(dayAmount))

    fun sendReset() = notifyData<AizoResetCallback>(ResetAction)

    fun startFindPhone() = notifyData<AizoFindPhoneCallback>(StartFindPhoneAction)

    fun stopFindPhone() = notifyData<AizoFindPhoneCallback>(StopFindPhoneAction)

    /** The watch asks to start, continue, pause or end a sport: accepted while connected. */
    fun sportStart(): Boolean = isConnect()

    fun sportPursue(): Boolean = isConnect()

    fun sportPause(): Boolean = isConnect()

    fun sportEnd(): Boolean = isConnect()

    // ---------------- writing ----------------

    fun cleanWriteChar() {
        writeBleCharMap.clear()
    }

    fun addGattHelper(gatt: BluetoothGatt, service: BluetoothGattService?, uuid: java.util.UUID) {
        // Without the service or characteristic nothing is stored. An existing helper under the
        // same uuid string is replaced.
        val chara = service?.getCharacteristic(uuid) ?: return
        writeBleCharMap[uuid.toString()] = CharaWriteHelper(gatt, chara)
    }

    fun getCharaHelp(uuid: String): CharaWriteHelper? = writeBleCharMap[uuid]

    /**
     * Queues one entry on the channel (a characteristic uuid for BLE; SPP has one stream).
     */
    private fun write(entry: BleRequestEntry, channel: String): Boolean {
        // SPP ignores channel, and every entry goes into the single writer's queue.
        if (isSpp()) {
            val writer = writeSppChar ?: return false
            writer.queue.add(entry)
            writer.sendNext()
            return true
        }
        // An unknown BLE channel falls back to the HEX_WRITE_STR helper. The write fails only when
        // neither helper exists, which is the case before addGattHelper runs or after close().
        val helper = getCharaHelp(channel) ?: getCharaHelp(HEX_WRITE_STR) ?: return false
        helper.addRequest(entry)
        return true
    }

    /**
     * Sends a framed request and, when listener is given, hands it the reply whose command bytes
     * are callBackCmd.
     */
    fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray?,
        listener: OnBleRequrestHexListener?,
        channel: String = HEX_WRITE_STR,
        rawFlag: Int = Int.MIN_VALUE
    ): Boolean {
        // The default rawFlag (Int.MIN_VALUE) sends the data framed. Any other value, such as the
        // 1 that the requestOrig* methods pass, uses packRaw instead.
        val entry = (if (rawFlag == Int.MIN_VALUE) btPackage.pack(requestParam, 0, rawFlag) else btPackage.packRaw(requestParam))
        // Framing failure reports code 4, and nothing is written or registered.
        if (entry == null) {
            listener?.onError(4, null)
            return false
        }
        val key = callBackCmd?.toHex(false)
        val callback: OnBleRequrestCallback = RequestHexCallback(listener, this, channel)
        entry.callback = callback
        // The callback is registered only when both a reply command and a listener are given.
        // Since there is one entry per key, a second request waiting on the same two bytes
        // replaces the first, and the first is never answered.
        if (key != null && listener != null) requestCallbackMap[key] = callback
        val ok = write(entry, channel)
        // The entry is registered before writing so that a fast reply can still find it. On a
        // failed write the key is removed again and code 7 is reported.
        if (!ok) {
            if (key != null) requestCallbackMap.remove(key)
            listener?.onError(7, null)
        }
        return ok
    }

    fun requestHex(requestParam: ByteArray) {
        requestHex(requestParam, null, null)
    }

    fun requestHex(requestParam: ByteArray, channel: String) {
        requestHex(requestParam, null, null, channel)
    }

    /**
     * Blocks the calling (IO) thread until the reply with callBackCmd arrives; null on timeout or
     * error.
     */
    fun requestHex(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        timeOut: Long = AizoBeConfig.REQUEST_TIME_OUT,
        channel: String = HEX_WRITE_STR
    ): ByteArray? = requestBlocking(requestParam, callBackCmd, timeOut, channel, Int.MIN_VALUE)

    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, channel: String): ByteArray? =
        requestBlocking(requestParam, callBackCmd, AizoBeConfig.REQUEST_TIME_OUT, channel, Int.MIN_VALUE)

    /**
     * Sends the bytes unframed and waits for the reply with beRepeatResponse (without one, it
     * waits for nothing and returns null).
     */
    fun requestOrigHex(byteArray: ByteArray, beRepeatResponse: ByteArray? = null, timeOut: Long = AizoBeConfig.REQUEST_TIME_OUT): ByteArray? {
        if (beRepeatResponse == null) {
            requestOriginalHex(byteArray)
            return null
        }
        return requestBlocking(byteArray, beRepeatResponse, timeOut, HEX_WRITE_STR, 1)
    }

    /**
     * Sends the bytes unframed, waiting for no reply.
     */
    fun requestOriginalHex(requestParam: ByteArray): Boolean =
        requestHex(requestParam, null, null, HEX_WRITE_STR, 1)

    private fun requestBlocking(requestParam: ByteArray, callBackCmd: ByteArray, timeOut: Long, channel: String, rawFlag: Int): ByteArray? {
        val latch = CountDownLatch(1)
        var result: ByteArray? = null
        val sent = requestHex(requestParam, callBackCmd, object : OnBleRequrestHexListener {
            override fun onError(code: Int, throwable: Throwable?) {
                latch.countDown()
            }

            override fun onSuccess(data: ByteArray) {
                result = data
                latch.countDown()
            }
        }, channel, rawFlag)
        // When sending fails, the listener has already counted the latch down through onError, so
        // there is no wait at all. On a timeout result stays null.
        if (sent) latch.await(timeOut, TimeUnit.MILLISECONDS)
        // Removing the key afterwards means a reply that arrives after the timeout no longer hits
        // this finished request.
        requestCallbackMap.remove(callBackCmd.toHex(false))
        return result
    }

    /**
     * Suspends until the reply with callBackCmd arrives; an empty array on error.
     */
    suspend fun requestHexAncs(
        requestParam: ByteArray,
        callBackCmd: ByteArray,
        rawFlag: Int = Int.MIN_VALUE,
        channel: String = HEX_WRITE_STR
    ): ByteArray = suspendCancellableCoroutine { cont ->
        val sent = requestHex(requestParam, callBackCmd, object : OnBleRequrestHexListener {
            override fun onError(code: Int, throwable: Throwable?) {
                // The isActive checks stop a second resume, for example onError from close() after
                // a reply has already resumed the coroutine.
                if (cont.isActive) cont.resume(ByteArray(0))
            }

            override fun onSuccess(data: ByteArray) {
                if (cont.isActive) cont.resume(data)
            }
        }, channel, rawFlag)
        // Cancelling the waiting coroutine removes its map entry, so a late reply goes to the
        // other listeners instead.
        cont.invokeOnCancellation { requestCallbackMap.remove(callBackCmd.toHex(false)) }
        // If the write fails, the listener's onError has normally resumed already, and this covers
        // the case where it has not. Either way the caller gets an empty array, never null.
        if (!sent && cont.isActive) cont.resume(ByteArray(0))
    }

    /**
     * Keeps the waiting coroutine's context so close() can cancel it.
     */
    fun addCoroutineContext(context: CoroutineContext) {
        // Contexts stay in the list until close() cancels and clears them.
        timeoutList.add(context)
    }

    // ---------------- receiving ----------------

    fun deviceSendHexData(uuid: java.util.UUID, value: ByteArray) {
        // Packets that fail to parse, carry no package, or have a state other than 0 are dropped
        // without any notice.
        val call = btPackage.parseBlePacket(uuid.toString(), value) ?: return
        val pkg = call.blePkgByte ?: return
        if (call.state != 0) return
        val data = pkg.data ?: return
        // The ack echoes the packet's sn and first two data bytes, and it is queued on the ACK
        // channel before the packet is dispatched.
        if (pkg.ackRequired == 1 && data.size >= 2) {
            btPackage.packAck(pkg.sn, data.copyOfRange(0, 2))?.let { write(it, AizoBeConfig.INSTANCE.getACK_WRITE_NOTITY().toString()) }
        }
        // The raw value reaches the original-hex listener before any matching, so it also sees
        // replies that a waiting request consumes.
        originalHexLis?.sendHex(value)
        if (data.size >= 2) {
            val cmd = data.copyOfRange(0, 2).toHex(false)
            // remove makes a match one-shot. For example, data starting 0x78 0x78 while synochInfo
            // waits completes that read, and it never reaches otherHexLis or beSendData.
            val callback = requestCallbackMap.remove(cmd)
            if (callback != null) {
                callback.onSuccess(pkg)
                return
            }
        }
        // Only unmatched packets get here, including those with fewer than two data bytes. The
        // listener receives the payload, and beSendData receives the whole package.
        otherHexLis?.sendHex(data)
        beSendData.onReceive(pkg)
    }

    fun sppSendData(uuid: java.util.UUID, value: ByteArray) {
        // SPP data goes through the same parsing, ack and matching path as BLE notifications.
        deviceSendHexData(uuid, value)
    }
}
