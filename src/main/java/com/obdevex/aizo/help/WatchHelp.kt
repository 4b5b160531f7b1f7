/*
 * Singleton watch-dial helper that extends the RCSP WatchOpImpl and sends all of its device
 * traffic through JlBtConnecter. Library events are passed on to two listener lists: watch-system
 * init goes to ConnectCallback entries and current-dial changes go to CurrentWatchIdListener
 * entries. Callback-style library operations are wrapped as suspend functions with
 * suspendCancellableCoroutine. Multi-step flows such as sending or switching a dial run in
 * ALifeScope and report failure by throwing DialThrowable through throwError, with a handler
 * object passed alongside each launched block. Call getInstance before any other method, because
 * release clears the singleton so that the next getInstance builds a new one.
 */
package com.obdevex.aizo.help

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.obdevex.aizo.base.AizoConfig
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.subStringByByte
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.sdk.callback.CurrentWatchIdListener
import com.obdevex.aizo.util.DialUtil
import com.obdevex.aizo.watch.JlBtConnecter
import com.obdevex.aizo.watch.NotificationHelper
import com.jieli.bmp_convert.BmpConvert
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_fatfs.utils.FatUtil
import com.jieli.jl_rcsp.impl.WatchOpImpl
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.NotificationMsg
import com.jieli.jl_rcsp.model.base.BaseError
import com.jieli.jl_rcsp.task.contacts.DeviceContacts
import com.jieli.jl_rcsp.task.contacts.UpdateContactsTask
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 手表功能帮助类
 */
class WatchHelp private constructor(id: Int) : WatchOpImpl(id) {
    companion object {
        private var instance: WatchHelp? = null

        /**
         * Creation is synchronized so concurrent callers share one instance. The new object
         * reports the current connection to the library with status 0 before it is published,
         * using fixed id 1.
         */
        @Synchronized
        fun getInstance(): WatchHelp {
            if (null == instance) {
                val watch = WatchHelp(1)
                watch.notifyBtDeviceConnection(JlBtConnecter.getConnectDevice(), 0)
                instance = watch
            }
            return instance!!
        }
    }

    /**
     * This flag is set only from onWatchSystemInit and cleared by release. isConnectedAndReady
     * also requires a live JlBtConnecter link.
     */
    internal var sdkReady = false
    /**
     * Holds the last launched background job so that a new setCurrentWatchBg call can cancel it.
     */
    private var bgJob: Job? = null
    /**
     * Holds the last launched send job so that a new sendWatchToDevice call can cancel it.
     */
    private var sendJob: Job? = null

    internal val connectCallbacks: MutableList<ConnectCallback> = ArrayList()
    private val watchIdListeners: MutableList<CurrentWatchIdListener> = ArrayList()
    /**
     * Lazy, so the same HelpConnectCallback instance is added in init and removed in release.
     */
    private val connectCallbackLazy = lazy { HelpConnectCallback(this) }
    private val aLifeScopeLazy = lazy { ALifeScope() }
    /**
     * Computed once, when the object is constructed.
     */
    internal val dialDir = AizoConfig.getSdFilePath() + File.separator + "jldial"

    init {
        registerOnWatchCallback(object : OnWatchCallback() {
            override fun onWatchSystemInit(code: Int) {
                super.onWatchSystemInit(code)
                code.alogB("onWatchSystemInit.code")
                // Code 0 means the watch system started. Any other code marks the SDK as not ready
                // and drops the Bluetooth link instead of notifying callbacks.
                setSdkReady(code == 0)
                if (isSdkReady()) {
                    "JSDK初始化成功".alogB()
                    for (i in 0 until connectCallbacks.size) {
                        connectCallbacks[i].connect()
                    }
                } else {
                    JlBtConnecter.disconnect()
                }
            }

            override fun onCurrentWatchInfo(device: BluetoothDevice?, watchInfo: String?) {
                super.onCurrentWatchInfo(device, watchInfo)
                // The reported watch info is converted to a dial id. If the result is null, no
                // listener is called.
                val dialId = DialUtil.pathorName2DialId(watchInfo)
                dialId?.let {
                    it.alogI("切换表盘ID")
                    for (i in 0 until watchIdListeners.size) {
                        watchIdListeners[i].watchId(it)
                    }
                }
            }
        })

        JlBtConnecter.addCallback(getConnectCallback())
    }

    override fun getConnectedDevice(): BluetoothDevice? = JlBtConnecter.getConnectDevice()

    /**
     * The device argument is ignored, and the bytes always go over the current JlBtConnecter link.
     */
    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray?): Boolean = JlBtConnecter.sendDataToDevice(data)

    val isConnectedAndReady: Boolean
        get() = JlBtConnecter.isConnect() && sdkReady

    fun getConnectCallback(): HelpConnectCallback = connectCallbackLazy.value

    override fun getCurrentDevice(): BluetoothDevice? = JlBtConnecter.getConnectDevice()

    fun getALifeScope(): ALifeScope = aLifeScopeLazy.value

    fun getDialDir(): String = dialDir

    fun isSdkReady(): Boolean = sdkReady

    fun setSdkReady(sdkReady: Boolean) {
        this.sdkReady = sdkReady
    }

    /**
     * Duplicates are ignored, so each registered callback runs once per init event.
     */
    fun addConnectCallback(callback: ConnectCallback) {
        if (!connectCallbacks.contains(callback)) {
            connectCallbacks.add(callback)
        }
    }

    fun removeConnectCallback(callback: ConnectCallback) {
        if (connectCallbacks.contains(callback)) {
            connectCallbacks.remove(callback)
        }
    }

    fun addWatchIdListener(callback: CurrentWatchIdListener) {
        if (!watchIdListeners.contains(callback)) watchIdListeners.add(callback)
    }

    fun removeWatchIdListener(callback: CurrentWatchIdListener) {
        if (watchIdListeners.contains(callback)) watchIdListeners.remove(callback)
    }

    fun listWatches(callback: OnWatchOpCallback<List<String>>) = listWatchList(DialFileListCallback(callback))

    fun notifyConnection(status: Int) = notifyBtDeviceConnection(JlBtConnecter.getConnectDevice(), status)

    suspend fun listWatchesAwait(): List<String> = suspendCancellableCoroutine { cont ->
        listWatches(ContactsContinuationCallback(Ref.BooleanRef(), cont))
    }

    /**
     * A null or empty name resolves to an empty string without asking the device.
     */
    suspend fun getWatchBgInfoAwait(fileName: String?): String = suspendCancellableCoroutine { cont ->
        if (fileName.isNullOrEmpty()) { cont.resume("") } else { getCustomWatchBgInfo(fileName, ResumeStringOrEmptyCallback(Ref.BooleanRef(), cont)) }
    }

    suspend fun awaitSetCurrent(filePath: String): Boolean = suspendCancellableCoroutine { cont ->
        setCurrentWatchCallback(filePath, ResumeBooleanCallback(Ref.BooleanRef(), cont))
    }

    /**
     * Switches the dial on an IO context. On success the listener gets onStop(0); on failure it
     * throws code 3.
     */
    suspend fun setCurrent(dialId: String, listener: OnFatFileProgressListener) {
        val setSuccess = Ktx.runIo { awaitSetCurrent(dialId) }.await()
        if (setSuccess) {
            listener.onStop(0)
        } else {
            throwError(3, "RES_NOT_READY")
        }
    }

    fun setCurrentWatchCallback(
        dialId: String?,
        callback: OnWatchOpCallback<Boolean>
    ) {
        // An unknown dial id fails with code 4 and nothing is sent to the device.
        val filePath = DialUtil.dialId2Path(dialId)
        if (filePath.isNullOrEmpty()) {
            callback.onFailed(BaseError(4, "Could not find the file"))
        } else {
            super.setCurrentWatchInfo(filePath, DialIdNotEmptyCallback(callback))
        }
    }

    fun getCurrentWatch(callback: OnWatchOpCallback<String>) = super.getCurrentWatchInfo(FatFileDialIdCallback(callback))

    suspend fun getCurrentWatchAwait(): String = suspendCancellableCoroutine { cont ->
        getCurrentWatch(ResumeStringOrEmptyCallback(Ref.BooleanRef(), cont))
    }

    /**
     * This flow checks the link and the file first, then reads the installed dial list and the
     * current dial. If the dial is already installed but not active, it only switches to it. If it
     * is not installed and there is a free slot, it uploads the file and then switches. If every
     * slot is used, it deletes the last listed dial first; for example, with 3 installed and
     * installDialNum 3, the third entry is removed before the upload. If the dial is already
     * current, the listener gets onStop(0).
     */
    fun sendWatchToDevice(filePath: String?, callback: OnFatFileProgressListener): Job {
        // Cancels any earlier send so that only one send runs at a time.
        sendJob?.cancel(null)
        val job = getALifeScope().launch({
            if (!isConnectedAndReady) {
                throwError(21, "RES_REMOTE_NOT_CONNECT"); return@launch
            }
            if (filePath.isNullOrEmpty()) {
                callback.onStop(4)
                throwError(4, "RES_NO_FILE")
            }
            callback.onStart(filePath)
            // throwError always throws, so this line runs only when filePath is non-empty.
            val dialId = DialUtil.pathorName2DialId(File(filePath!!).name)
            val watchList = Ktx.runIo { listWatchesAwait() }.await()
            val current = Ktx.runIo { getCurrentWatchAwait() }.await()
            val isCurrent = current.equals(dialId, ignoreCase = true)
            val inList = watchList.any { it.equals(dialId, ignoreCase = true) }
            // Defaults to 0 when the device config is unavailable. The check below then aborts
            // with code 3.
            val maxDialNum = JlBtConnecter.getCommend()?.switchConfig?.installDialNum ?: 0
            if (watchList.isEmpty() || maxDialNum == 0) {
                throwError(3, "Can't read watch file")
            }
            if (dialId.isNullOrEmpty()) throwError(4, "RES_NO_FILE")
            when {
                inList && !isCurrent -> { setCurrent(dialId!!, callback); return@launch }
                !isCurrent -> if (watchList.size < maxDialNum) {
                    sendAndSetWatch(filePath, dialId!!, callback)
                } else {
                    val last = watchList.last()
                    val delSuccess = Ktx.runIo { deleteWatchAwait(last) }.await()
                    if (delSuccess) { sendAndSetWatch(filePath, dialId!!, callback) } else throwError(4, "RES_NO_FILE")
                }
                else -> callback.onStop(0)
            }
        }, SendWatchToDeviceErrorHandler(callback))
        sendJob = job
        return job
    }

    suspend fun sendAndSetWatch(filePath: String, dialId: String, listener: OnFatFileProgressListener) {
        // Uploads the file with is468 set to false. A failed upload throws code 3 and skips the
        // switch.
        val sendSuccess = Ktx.runIo { createWatchAwait(filePath, false, listener) }.await()
        if (!sendSuccess) { throwError(3, "RES_NOT_READY"); return }
        setCurrent(dialId, listener)
    }

    /**
     * onStart is called synchronously, before the launch, after any previous background job has
     * been cancelled.
     */
    fun setCurrentWatchBg(dialId: String?, isSystem: Boolean, lis: OnFatFileProgressListener): Job {
        bgJob?.cancel()
        lis.onStart(dialId)
        val job = getALifeScope().launch(
            { setCurrentWatchBgSuspend(dialId, lis, isSystem) },
            SetCurrentWatchBgStopHandler(lis)
        )
        bgJob = job
        return job
    }

    /**
     * A non-empty name enables that file, using its FAT path, as the custom background. Without a
     * name, the current dial's custom background is looked up and deleted as a system file. This
     * returns false when there is no current dial, and true when there is no background to delete.
     */
    suspend fun enableCurrentWatch(fileName: String?): Boolean {
        if (!fileName.isNullOrEmpty()) {
            return suspendCancellableCoroutine { cont ->
                enableCustomWatchBg(FatUtil.getFatFilePath(fileName), FileExistsCallback(Ref.BooleanRef(), cont))
            }
        }
        val currentWatch = getCurrentWatchAwait()
        if (currentWatch.isNullOrEmpty()) return false
        val bgFile = getWatchBgInfoAwait(currentWatch)
        return if (bgFile.isNotBlank()) {
            deleteWatchAwait(bgFile, true)
        } else {
            true
        }
    }

    suspend fun deleteWatchAwait(fileName: String, isSystem: Boolean = false): Boolean = suspendCancellableCoroutine { cont ->
        deleteWatch(fileName, isSystem, ProgressStopListener(Ref.BooleanRef(), cont))
    }

    /**
     * For system files the name is passed straight through as the path. Other names are mapped as
     * dial ids, and an unmapped id reports onStop(4).
     */
    fun deleteWatch(fileName: String?, isSystem: Boolean, listener: OnFatFileProgressListener?) {
        if (isSystem) {
            super.deleteWatchFile(fileName, listener)
        } else {
            val path = DialUtil.dialId2Path(fileName)
            if (path.isNullOrEmpty()) {
                listener?.onStop(4)
            } else {
                super.deleteWatchFile(path, listener)
            }
        }
    }

    /**
     * On success the listener gets onStop(0); otherwise code 28 is thrown.
     */
    suspend fun doSendBg(filePath: String?, listener: OnFatFileProgressListener) {
        val ok = enableCurrentWatch(filePath)
        if (ok) {
            listener.onStop(0)
        } else {
            throwError(28, "RES_ERR_END")
        }
    }

    /**
     * Besides the library release, this detaches the connect callback, drops the singleton and
     * clears readiness, so a later getInstance starts over.
     */
    override fun release() {
        super.release()
        JlBtConnecter.removeCallback(getConnectCallback())
        instance = null
        sdkReady = false
    }

    suspend fun createWatchAwait(filePath: String, is468: Boolean, listener: OnFatFileProgressListener): Boolean = suspendCancellableCoroutine { cont ->
        createWatchFile(filePath, is468, StopCallbackListener(listener, Ref.BooleanRef(), cont))
    }

    override fun createWatchFile(filePath: String?, is468: Boolean, listener: OnFatFileProgressListener?) {
        super.createWatchFile(filePath, is468, listener)
    }

    /**
     * The converter is released if the coroutine is cancelled before conversion finishes.
     */
    suspend fun doCompressImg(inPath: String, outDir: String): String? = suspendCancellableCoroutine { cont ->
        val converter = BmpConvert()
        cont.invokeOnCancellation { converter.release() }
        converter.bitmapConvert(2, inPath, outDir, CompressConvertListener(Ref.BooleanRef(), converter, cont))
    }

    override fun enableCustomWatchBg(bgPath: String?, callback: OnWatchOpCallback<FatFile>) {
        // A null path is replaced with the literal "/null" rather than passed on as null.
        super.enableCustomWatchBg(bgPath ?: "/null", callback)
    }

    override fun getCustomWatchBgInfo(fileName: String?, callback: OnWatchOpCallback<String>?) {
        // Uses the same dial-id-to-path mapping as setCurrentWatchCallback. An unmapped id fails
        // with code 4.
        val filePath = DialUtil.dialId2Path(fileName)
        if (filePath.isNullOrEmpty()) {
            callback?.onFailed(BaseError(4, "Could not find the file"))
        } else {
            super.getCustomWatchBgInfo(filePath, callback)
        }
    }

    override fun getWatchMessage(message: String?, callback: OnWatchOpCallback<String>?) {
        super.getWatchMessage(message, callback)
    }

    fun pushNotification(
        pkgName: String,
        title: String,
        content: String
    ) {
        // Sends only when linked and ready, and otherwise just logs. The app name is cut to 31
        // bytes and the title to 36 bytes. The content is sent uncut, with op 0.
        if (isConnectedAndReady) {
            pushMessageInfo(
                NotificationMsg()
                    .setAppName(pkgName.subStringByByte(totalByte = 31))
                    .setFlag(NotificationHelper.getNotificationFlag(pkgName))
                    .setContent(content)
                    .setTitle(title.subStringByByte(totalByte = 36))
                    .setTime(System.currentTimeMillis())
                    .setOp(0),
                PushMessageCallback()
            )
        } else {
            "JILI SDK还没连接".alogB()
        }
    }

    /**
     * Each contact id is the indexOf position in the input list, converted to Short. A null list
     * gives an empty result.
     */
    fun toDeviceContacts(dbInfos: List<ContactInfo>?): List<DeviceContacts> {
        val devices: MutableList<DeviceContacts> = ArrayList()
        dbInfos?.forEach { info ->
            devices.add(DeviceContacts(dbInfos.indexOf(info).toShort(), info.name, info.number))
        }
        return devices
    }

    /**
     * Suspends until the contacts task reports back through its listener. The task receives the
     * stored singleton rather than this.
     */
    suspend fun updateContacts(context: Context?, contacts: List<DeviceContacts?>?): Boolean = suspendCancellableCoroutine { cont ->
        val task = UpdateContactsTask(instance, context, contacts)
        task.setListener(UpdateContactsTaskListener(Ref.BooleanRef(), cont))
        task.start()
    }

    /**
     * Always throws a DialThrowable, whose cause defaults to a RuntimeException carrying the same
     * message. No statement after a call to this method ever runs.
     */
    fun throwError(code: Int, msg: String, th: Throwable? = null): Unit = throw DialThrowable(code, msg, th ?: RuntimeException(msg))
}
