/*
 * Keeps one active AizoBtCommend for the ring and forwards connect, reconnect, disconnect and hex
 * requests to it; while none exists, each request is skipped or returns null or false. Connecting
 * to a new MAC detaches the shared listeners from the old commend, builds a new one and stores it
 * in mapAizoBtCommend. It then passes the app's saved parameters to initSdk and attaches the
 * listeners before calling connect. OldConnectCallback turns link events into the LiveData values
 * and passes them on to callbackList. The wrapper listeners forward auth and sync events to
 * whatever onBtAuthListener and onBtSynchListener hold at that moment.
 */
package com.obdevex.ringsdk.be

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.MutableLiveData
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.callback.OnBtAuthListener
import com.obdevex.aizo.commend.callback.OnBtSynchListener
import com.obdevex.aizo.commend.callback.OnDeviceOtherHexListener
import com.obdevex.aizo.commend.callback.OnOriginalHexListener
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.ext.logIx
import kotlinx.coroutines.delay

object BtHelper {
    /**
     * 蓝牙重连状态
     */
    var reconState = 0
    /**
     * Passed unchanged to every AizoBtCommend that connect creates.
     */
    private const val VENDOR_ID = "A1013D00CN1218HE"

    /**
     * BLE 模式下传给 AizoBtCommend 的重连参数
     */
    const val RECONNECT_LONG_MIN = 15
    /**
     * Used instead of RECONNECT_LONG_MIN when connect is called with btFunType 2.
     */
    val RECONNECT_LONG_MIN_SPP = 15

    /**
     * The single active commend: connect and replaceBtDevice replace it, and destroy sets it to
     * null.
     */
    private var aizoBtCommend: AizoBtCommend? = null

    /**
     * 为 true 时拦截连接和重连请求
     */
    var userIntercept = false
    /**
     * Set by connect from the given device or, when none is given, from the MAC; it is kept even
     * when connect then returns early because that MAC is already connected.
     */
    private var connectDev: BluetoothDevice? = null
    /**
     * Read at each auth event through onRealBtAuthListener, so it can be swapped without
     * registering anything again on the commend.
     */
    var onBtAuthListener: OnBtAuthListener? = null
    var onBtSynchListener: OnBtSynchListener? = null

    /**
     * 蓝牙通讯响应时间
     */
    val BT_RESPONSE_WAIT_TIME = 15 * 1000L

    /**
     * 蓝牙连接状态
     */
    val connectStatus = MutableLiveData<ConnectStatus>()

    /**
     * 蓝牙绑定状态
     */
    val bondStatus = MutableLiveData<Boolean>()

    /**
     * 蓝牙是否已连接
     */
    val connectLive = MutableLiveData<Boolean>()
    /**
     * addCallback fills it without duplicates, and OldConnectCallback walks it in order on each
     * link event.
     */
    internal val callbackList: MutableList<AizoDeviceConnectCallback> = ArrayList()

    fun addCallback(callback: AizoDeviceConnectCallback) {
        if (!callbackList.contains(callback)) {
            callbackList.add(callback)
        }
    }

    fun cleanCallback() {
        if (callbackList.isNotEmpty()) {
            callbackList.clear()
        }
        aizoBtCommend?.cleanCallback()
    }

    /**
     * Resetting to 0 lets BtReconnectCallback count from the start again.
     */
    fun cleanReconnectState() {
        reconState = 0
        logIx("cleanReconnectState", "")
    }

    fun continueReconnect() {
        aizoBtCommend?.continueReconnect()
    }

    fun destroy() {
        // mapAizoBtCommend still holds the commend afterwards, so getCurrentBtCommend can still
        // return it.
        disconnect()
        aizoBtCommend = null
    }

    fun disconnect() {
        // oldConnectCallback.disconnect is called directly, so LiveData and callbackList see a
        // disconnect without waiting for the commend to report one; runCatching swallows a failure
        // in either call.
        this.runCatching {
            oldConnectCallback.disconnect()
            aizoBtCommend?.disconnect()
        }

    }

    fun getCurrentBtCommend(): AizoBtCommend? {
        // Normalizes the MAC the same way connect builds map keys, e.g. aa:bb:cc:dd:ee:ff becomes
        // AABBCCDDEEFF.
        val key = getCurrentMac().replace(":", "").uppercase()
        if (mapAizoBtCommend.containsKey(key)) {
            return mapAizoBtCommend[key]
        }
        return null

    }

    fun getConnectedDevice(): BluetoothDevice? = connectDev

    fun isConnect(): Boolean {
        // False both when no commend exists and when it reports not connected.
        if (aizoBtCommend?.isConnect() == true)
            return true
        return false
    }

    fun isEquals(mac: String): Boolean {
        // The comparison ignores case, so aa:bb:... matches AA:BB:...; false when no commend
        // exists.
        if (aizoBtCommend?.mac?.equals(
                mac,
                true
            ) == true
        )
            return true
        return false
    }

    fun isNull(): Boolean {
        return aizoBtCommend == null
    }

    fun mac(): String? {
        if (aizoBtCommend?.mac != null)
            return aizoBtCommend?.mac
        return null
    }

    fun pauseReconnect() {
        aizoBtCommend?.pauseReconnect()
    }

    /**
     * Synchronized on BtHelper, like connect. Skipped while userIntercept is set, when no commend
     * exists or when it is already connected. Otherwise the shared listeners are attached again
     * before connecting, so the events reach OldConnectCallback.
     */
    @Synchronized
    fun reConnect() {
        if (userIntercept)
            return
        if (aizoBtCommend == null || aizoBtCommend?.isConnect() == true)
            return
        logIx("reConnect", "")
        aizoBtCommend?.run {
            addOldLis(this)
            connect()
        }
    }

    fun removeCallback(callback: AizoDeviceConnectCallback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback)
        }
    }


    /**
     * Swaps in a commend built elsewhere, or none when null. The current one is disconnected and,
     * after 200 ms, loses the shared listeners; the new one resumes reconnecting and gets them. It
     * is not added to mapAizoBtCommend.
     */
    suspend fun replaceBtDevice(commend: AizoBtCommend? = null) {
        disconnect()
        delay(200L)
        aizoBtCommend?.run {
            logIx("清除监听器", "")
            addOldLis(this, true)
        }
        aizoBtCommend = commend
        commend?.continueReconnect()
        aizoBtCommend?.run {
            logIx("添加监听器", "")
            addOldLis(this, false)
        }
        // Replays the new commend's state through oldConnectCallback so LiveData and callbackList
        // match it at once; a null commend counts as disconnected.
        if (aizoBtCommend?.isConnect() == true) {
            logIx("连接了重走监听器", "")
            oldConnectCallback.connect()
        } else {
            logIx("断开了重走监听器", "")
            oldConnectCallback.disconnect()
        }
    }

    fun requestConnectionPriority() {
        aizoBtCommend?.run { requestConnectionPriority() }
    }

    fun requestHex(requestParam: ByteArray) {
        aizoBtCommend?.apply {
            requestHex(requestParam)
        }

    }

    /**
     * True only when a commend exists and its requestOriginalHex returns true.
     */
    fun requestOriginalHex(requestParam: ByteArray): Boolean {
        aizoBtCommend?.requestOriginalHex(requestParam)?.let {
            if (it)
                return true
        }
        return false
    }

    fun requestVoid(requestParam: ByteArray) {
        this.aizoBtCommend?.apply {
            requestHex(requestParam)
        }
    }

    fun setOnOriginalHexListener(listener: OnOriginalHexListener?) {
        this.aizoBtCommend?.setOriginalHexLis(listener)
    }

    /**
     * Returns the commend's reply for callBackCmd, or null when no commend exists.
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray): ByteArray? {
        aizoBtCommend?.apply {
            return this.requestHex(requestParam, callBackCmd)
        }
        return null
    }

    /**
     * The int is turned into the expected reply command with toByteBig.
     */
    fun requestHex(requestParam: ByteArray, i: Int): ByteArray? {
        aizoBtCommend?.apply {
            return this.requestHex(requestParam, i.toByteBig())
        }
        return null
    }

    @Synchronized
    @JvmOverloads
    fun connect(mac: String, btFunType: Int = 1, device: BluetoothDevice? = null, isLong: Boolean = true) {
        // Rejects a blank string, a MAC without colons such as AABBCCDDEEFF, or any call while
        // userIntercept is true.
        if (mac.isBlank() || !mac.contains(":") || userIntercept) {
            logIx("---------->connect mac:$mac,userIntercept:$userIntercept")
            return
        }

        connectDev = device ?: mac.macToDevice()
        // This comparison is case-sensitive, unlike isEquals, so aa:bb:... and AA:BB:... count as
        // different devices here.
        if (aizoBtCommend?.mac == mac && isConnect()) {
            logIx("---------->connect mac:$aizoBtCommend?.isConnect():${isConnect()}")
            return
        }
        cleanReconnectState()
        // Same MAC but not connected: the existing commend is reused and only oldConnectCallback
        // is added again before connecting.
        if (aizoBtCommend?.mac == mac) {
            aizoBtCommend?.addCallback(oldConnectCallback)
            if (aizoBtCommend != null && aizoBtCommend?.isConnect() == true) {
                connectStatus.postValue(ConnectStatus.Connected)
                logIx("---------->已连接", "")
            } else {
                connectStatus.postValue(ConnectStatus.Connecting)
                aizoBtCommend?.connect()
                logIx("---------->正在连接", "")
            }
            return
        }
        logIx("继续执行创建连接", "")
        connectStatus.postValue(ConnectStatus.Connecting)
        // The old commend loses the shared listeners before it disconnects, so events from the old
        // link no longer reach OldConnectCallback or the auth and sync forwarders.
        aizoBtCommend?.run {
            addOldLis(this, true)
            runCatching { disconnect() }
        }
        aizoBtCommend = null
        // btFunType 2 selects mode 2 and RECONNECT_LONG_MIN_SPP; any other value, e.g. 0 or 3,
        // falls back to mode 1 and RECONNECT_LONG_MIN.
        aizoBtCommend = AizoBtCommend(
            mac, device,
            if (btFunType == 2) 2 else 1,
            isLong,
            if (btFunType == 2) RECONNECT_LONG_MIN_SPP else RECONNECT_LONG_MIN,
            VENDOR_ID,
            false,
        )
        // Key example: AA:bb:CC:dd:EE:ff is stored as AABBCCDDEEFF, matching getCurrentBtCommend.
        mapAizoBtCommend[mac.replace(":", "").uppercase()] = aizoBtCommend

        logIx("********** 设置AIZO SDK的APP初始化参数 **********")
        // Must run after the new commend is assigned, since initBtSdk only logs when aizoBtCommend
        // is null.
        initBtSdk(
            LocalSave.getAppName(),
            LocalSave.getAppPackageName(),
            LocalSave.getCountry(),
            LocalSave.getLanguage(),
            LocalSave.getBtConnectId(),
        )
        // Listeners are attached before connect is called, so they are in place for its first
        // events.
        aizoBtCommend?.run {
            addOldLis(this)
        }
        logIx("开始链接", "")
        aizoBtCommend?.run { connect() }
    }

    /**
     * Data that the commend delivers through setOtherHexLis goes to BeDataReceive.cmdCommand with
     * an empty first argument.
     */
    private val otherHexLis = object : OnDeviceOtherHexListener {
        override fun sendHex(data: ByteArray) {
            logIx("otherHexLis sendHex", "")
            BeDataReceive.cmdCommand("",data)

        }
    }

    /**
     * Set on each commend by addOldLis; it looks up onBtAuthListener at call time and does nothing
     * while that is null.
     */
    private val onRealBtAuthListener = object : OnBtAuthListener {
        override fun authResult(result: Int) {
            onBtAuthListener?.authResult(result)
        }

        override fun authStart() {
            onBtAuthListener?.authStart()
        }
    }

    private val onRealBtSynchListener = object : OnBtSynchListener {
        override fun synchResult(success: Boolean) {
            onBtSynchListener?.synchResult(success)
        }
    }

    /**
     * Lazy single instances, so the add and remove calls in addOldLis always pass the same objects
     * and a removal matches the earlier add.
     */
    private val reconnectCallback by lazy {
        BtReconnectCallback()
    }

    private val oldConnectCallback by lazy {
        OldConnectCallback()
    }

    /**
     * With isRemove true, detaches oldConnectCallback and reconnectCallback and sets the three
     * listeners to null; with false, attaches all five.
     */
    private fun addOldLis(commend: AizoBtCommend, isRemove: Boolean = false) {
        if (isRemove) {
            commend.apply {
                removeCallback(oldConnectCallback)
                removeReconnectCallback(reconnectCallback)
            }
        } else {
            commend.apply {
                addCallback(oldConnectCallback)
                addReconnectCallback(reconnectCallback)
            }
        }
        commend.apply {
            setOtherHexLis(if (isRemove) null else otherHexLis)
            setOnBtAuthListener(if (isRemove) null else onRealBtAuthListener)
            setOnBtSynchListener(if (isRemove) null else onRealBtSynchListener)
        }
    }

    /**
     * Passes timeOut through unchanged; null when no commend exists.
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, timeOut: Long): ByteArray? {
        aizoBtCommend?.apply {
            return this.requestHex(requestParam, callBackCmd, timeOut)
        }
        return null
    }


    /**
     * channel 未使用，始终写入 ECG 通道
     */
    fun requestHex(requestParam: ByteArray, channel: String) {
        aizoBtCommend?.apply {
            requestHex(requestParam, HEX_WRITE_STR_ECG)
        }
    }

    /**
     * channel 未使用，始终写入 ECG 通道
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, timeOut: Long, channel: String): ByteArray? {
        aizoBtCommend?.apply {
            return this.requestHex(requestParam, callBackCmd, timeOut, HEX_WRITE_STR_ECG)
        }
        return null
    }

    /**
     * channel 未使用，始终写入 ECG 通道
     */
    fun requestHex(requestParam: ByteArray, callBackCmd: ByteArray, channel: String): ByteArray? {
        aizoBtCommend?.apply {
            return this.requestHex(requestParam, callBackCmd, HEX_WRITE_STR_ECG)
        }
        return null
    }


    /**
     * Reaches the SDK only when a commend exists; otherwise the parameters are only logged, so the
     * commend must be created first.
     */
    fun initBtSdk(appName: String, appPackId: String, country: String, language: String, btConnectId: String) {
        if (null != aizoBtCommend) {
            logIx(
                "********** 有aizoBtCommend对象," +
                        "设置AIZO SDK参数: appName=" + appName + ", appPackageName=" + appPackId +
                        ", country=" + country + ", language=" + language + ", btConnectId=" + btConnectId + " **********"
            )
            aizoBtCommend?.initSdk(
                appName,
                appPackId,
                country,
                language,
                btConnectId
            )
        } else {
            logIx("********** 没有aizoBtCommend对象 **********")
        }
    }


    /**
     * Keys are MACs without colons in upper case; only connect adds entries, and nothing in this
     * object removes them.
     */
    private val mapAizoBtCommend = mutableMapOf<String, AizoBtCommend?>()
}
