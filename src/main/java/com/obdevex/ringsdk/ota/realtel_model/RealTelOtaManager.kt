/*
 * Drives a firmware upgrade through a GATT DFU adapter and reports the outcome to an OtaListener.
 * The public startOta runs installCheck on IO. On status 0 it drops the normal BtHelper link,
 * waits two seconds, writes the bin path into mDfuConfig and calls reConnect. reConnect works in
 * two passes keyed on isConnect: while false it only opens the adapter connection, and the
 * STATE_PREPARED callback sets isConnect, picks a work mode and calls reConnect again, which then
 * hands mDfuConfig and mOtaDeviceInfo to the adapter. mProcessState carries the last process code,
 * so a disconnect after success is not reported as an error.
 */
package com.obdevex.ringsdk.ota.realtel_model

import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.BtUtil
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ota.IOtaManager
import com.obdevex.ringsdk.ota.OtaListener
import com.obdevex.ringsdk.util.CommonUtils
import com.brinobex.product.ext.toCancle
import com.brinobex.product.util.repeat
import com.brinobex.product.util.runIo
import com.realsil.sdk.dfu.model.BinParameters
import com.realsil.sdk.dfu.model.ConnectionParameters
import com.realsil.sdk.dfu.model.DfuConfig
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.OtaDeviceInfo
import com.realsil.sdk.dfu.OtaModeInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.ConnectParams
import com.realsil.sdk.dfu.DfuAdapter
import com.realsil.sdk.dfu.GattDfuAdapter
import java.util.Locale
import java.util.UUID

class RealTelOtaManager : BaseManager(), IOtaManager {
    var otaListener: OtaListener? = null
    /**
     * Share of the 0–100 progress scale reserved below adapter progress; onProgressChanged maps
     * adapter progress into the remaining 70 points.
     */
    private val MAX_DEF_PRO = 30

    /**
     * ota 服务的uuid
     */
    private val OTA_UUID_SERVICE = "0000d0ff-3c17-d293-8e48-14fe2e4da212"

    /**
     * dfu 服务的uuid
     */
    private val DFU_SERVICE_UUID = "00006287-3c17-d293-8e48-14fe2e4da212"

    /**
     * Created once per manager from the SDK context; init attaches mDfuAdapterCallback to it.
     */
    val mDfuAdapter: GattDfuAdapter = GattDfuAdapter.q(ServiceSdkCommandV2.context)


    /**
     * 是否初始化完成
     */
    private var isConnect = false

    /**
     * 连接蓝牙设备的参数
     */
    val connectParamsBuilder: ConnectParams.Builder by lazy {
        // Built lazily, so getCurrentMac is read and upper-cased on first access only; later uses
        // reuse that same builder and address.
        ConnectParams.Builder().apply {
            a = getCurrentMac().uppercase(Locale.ROOT)
            d = UUID.fromString(OTA_UUID_SERVICE)
            c = 5
        }
    }

    /**
     * 设备的详细信息
     */
    private var mOtaDeviceInfo: OtaDeviceInfo? = null

    /**
     * 升级文件的路径
     */
    var binPath: String? = null

    /**
     * 进度定时任务
     */
    private var proJob: Job? = null

    private fun progress(value: Int) {
        otaListener?.onProgress(value)

    }

    /**
     * Last code from onProcessStateChanged, reset to 0 by startOta. The disconnect handler reads
     * it to tell a finished upgrade (258) from a dropped link, and progress is reported only while
     * it is 521.
     */
    private var mProcessState: Int = 0
    /**
     * Stops any progress job first. When isConnect is true it restarts the job and passes
     * mDfuConfig with the stored device info to the adapter; a thrown exception stops the job and
     * reports NORMAL_ERROR_CODE. When false it only starts a connection, or reports that Bluetooth
     * is off or that the call returned false, and the flow resumes in the STATE_PREPARED callback.
     */
    private fun reConnect() {
        alogB("【reConnect】 start :$isConnect")
        stopPro()
        if (isConnect) {
            runCatching {
                alogB("【reConnect】 start--1")
                startPro()
                logIx(mDfuConfig.I.c, "filePath")
                mDfuAdapter.p(mDfuConfig, mOtaDeviceInfo)
            }.onSuccess { logIx(it.toString(), "升级") }
                .onFailure { error ->
                    stopPro()
                    error.printStackTrace()
                    otaListener?.onError(IOtaManager.Companion.NORMAL_ERROR_CODE)
                }
        } else {
            if (BtUtil.isBluetoothOpen()) {
                if (!mDfuAdapter.n(connectParamsBuilder.a())) {
                    otaListener?.onError(IOtaManager.Companion.DFU_OTA_ERROR_CONNECT_FAILED)
                }
            } else {
                otaListener?.onError(IOtaManager.Companion.OTA_ERROR_SYSTEM_BLE_DISABLE)
            }
        }

    }


    /**
     * Repeats the same isConnect-dependent step, so it either resends the config on a prepared
     * channel or opens a new connection.
     */
    fun reStart() {
        reConnect()
    }

    /**
     * mDfuConfig is built at construction, before any path is known, so the path and its extension
     * are written into it here. mProcessState is cleared so an old success code cannot hide a
     * later disconnect.
     */
    private fun startOta(binPath: String, otaType: Int) {
        stopPro()
        this.binPath = binPath
        mProcessState = 0
        this.mDfuConfig.I.c = binPath
        this.mDfuConfig.I.d = CommonUtils.INSTANCE.getDownloadFileExt(binPath)
        reConnect()
    }


    /**
     * 构建dfu升级底层的配置信息
     *
     */
    val mDfuConfig: DfuConfig = DfuConfig().apply {
        //文件的路径
        I = BinParameters(0, binPath, "bin")

        b = 0
        // getCurrentMac is read once here, when the manager is constructed.
        f = getCurrentMac()
        logIx(this.f.toString(), "add")
        // 升级模式
        d = 16
        B = false
        // 清除 g 的 0x2 标志位
        g =
            g and 2.inv()
        v = false

        i = true

        C = 10

        // 连接参数
        ZLogger.h(
            String.format(
                Locale.US,
                "\tmaxInterval=%d(0x%04X),minInterval=%d(0x%04X),latency=%d(0x%04X),timeout=%d(0x%04X),\n",
                17, 17, 6, 6, 0, 0, 500, 500
            )
        )
        // Same four values as the log line above; keep both in step if they change.
        E = ConnectionParameters(17, 6, 0, 500)
    }

    /**
     * Attached in init; these handlers update isConnect and mProcessState and translate adapter
     * codes for otaListener.
     */
    private val mDfuAdapterCallback = object : DfuAdapter.DfuHelperCallback() {
        /**
         * 升级时底层的错误回调
         * */

        override fun onError(p0: Int, p1: Int) {
            super.onError(p0, p1)
            alogB("【onError】 p0:$p0,p1:$p1")
            //升级失败取消定时器任务
            stopPro()
            // Every adapter error becomes the single DFU_OTA_ERROR code; p0 and p1 appear only in
            // the log.
            otaListener?.onError(IOtaManager.Companion.DFU_OTA_ERROR)
        }

        override fun onProcessStateChanged(status: Int, throughput: Throughput?) {
            super.onProcessStateChanged(status, throughput)
            // Stored before the when, so every code, including unhandled ones, is kept for the
            // disconnect and progress checks.
            mProcessState = status

            when (status) {
                514 -> logIx("PROGRESS_STARTED")
                521 -> {
                    logIx("PROGRESS_START_DFU_PROCESS")
                }

                523 -> logIx("PROGRESS_PENDING_ACTIVE_IMAGE")
                260 -> {
                    // The raw status goes to the listener here, not a mapped IOtaManager code.
                    otaListener?.onError(status)
                    logIx("PROGRESS_PROCESSING_ERROR")
                }

                258 -> {
                    logIx("PROGRESS_IMAGE_ACTIVE_SUCCESS")
                    // Cleared so a later reStart opens a new connection instead of resending the
                    // config.
                    isConnect = false
                    //升级成功取消定时器任务
                    stopPro()
                    otaListener?.otaSuccess()
                }
            }
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            when (state) {
                //初始化完成
                258 -> {
                    alogB("【DfuHelperCallback】---->STATE_INIT_OK")

                }

                //连接失败
                4098 -> {
                    alogB("【DfuHelperCallback】---->STATE_CONNECT_FAILED")
                    isConnect = false
                    otaListener?.onError(IOtaManager.Companion.DFU_OTA_ERROR_STATE_CONNECT_FAILED)
                }
                //升级信道已准备
                527 -> {
                    alogB("【DfuHelperCallback】---->STATE_PREPARED")
                    isConnect = true
                    // Fetched here so the second reConnect pass has device info to send.
                    mOtaDeviceInfo = mDfuAdapter.o()
                    alogB(mDfuConfig.I.c, "---->升级文件路径:")
                    otaListener?.otaStart()
                    // 优先取模式值为 16 的项，否则取第一项；没有可选项时使用 16
                    val dfuSupportedMode = mDfuAdapter.E
                    val supportedModes = dfuSupportedMode?.t
                    val otaWorkMode = if (!supportedModes.isNullOrEmpty()) {
                        // The search skips null entries, but supportedModes[0] may itself be null,
                        // hence the check below. In that case mDfuConfig.d keeps its prior value,
                        // 16 at first.
                        supportedModes.firstOrNull { it != null && it.a == 16 } ?: supportedModes[0]
                    } else {
                        OtaModeInfo(16)
                    }

                    if (otaWorkMode != null) {
                        logIx(otaWorkMode.a, "otaWorkMode")
                        mDfuConfig.d = otaWorkMode.a
                    }
                    //开始dfu升级操作
                    reConnect()
                }

                //连接断开
                4097 -> {
                    alogB("【DfuHelperCallback】---->STATE_DISCONNECTED")
                    isConnect = false
                    // A disconnect after process state 258 is the expected end of a successful
                    // upgrade, so no error is raised.
                    if (mProcessState != 258) {
                        otaListener?.onError(IOtaManager.Companion.DFU_OTA_ERROR_STATE_DISCONNECTED)
                    }
                }

                1026 -> {
                    alogB("【DfuHelperCallback】---->STATE_OTA_START_FAILED")
                    isConnect = false
                    otaListener?.onError(IOtaManager.Companion.DFU_OTA_ERROR_STATE_START_FAILED)
                }
            }
        }

        override fun onProgressChanged(info: DfuProgressInfo?) {
            super.onProgressChanged(info)
            if (mProcessState == 521 && info != null) {
                stopPro()
                // With info.d at 50 this reports 30 + 70 * 50 / 100 = 65. Integer division
                // truncates, so 33 gives 53, and 100 gives 100.
                progress(MAX_DEF_PRO + (100 - MAX_DEF_PRO) * info.d / 100)
            }
        }

        override fun onTargetInfoChanged(info: OtaDeviceInfo?) {
            super.onTargetInfoChanged(info)
        }
    }

    init {
        // Runs after the property initializers above, so mDfuAdapterCallback already exists when
        // assigned.
        mDfuAdapter.g = mDfuAdapterCallback
        mDfuAdapter.i(258)


    }


    private fun startPro() {
        stopPro()
        // stopPro runs first, so proJob holds at most one job. The job awaits a runIo block
        // repeated with MAX_DEF_PRO and 500L.
        proJob = getALifeScope().launch {
            val repeat = runIo {
            }.repeat(MAX_DEF_PRO, 500L)
            repeat.await()
        }

    }

    private fun stopPro() {
        // Cancelling and nulling make stopPro safe to call repeatedly, as each path here does.
        proJob?.toCancle()
        proJob = null
    }

    override fun otaRelease() {
        mDfuAdapter?.d()
        mDfuAdapter?.c()
        // With the listener dropped, callbacks still arriving from the adapter are ignored.
        otaListener = null
    }

    override fun startOta(filePath: String, otaType: Int, listener: OtaListener) {
        otaListener = listener
        getALifeScope().launch({
            // The installCheck result selects the branch; a status outside the listed values
            // produces no callback at all.
            val status = runIo { installCheck() }.await()
            when (status) {
                0 -> {
                    // The normal link is dropped and flagged as user-initiated, then a 2 s pause
                    // passes before the DFU connection is attempted.
                    BtHelper.userIntercept = true
                    BtHelper.disconnect()
                    delay(2000)
                    startOta(filePath, otaType)
                }

                -1, 1, 2, 3, 4, 5, 6
                -> {
                    otaListener?.onError(status)
                }
            }
        }, { e ->
            otaListener?.onError(1)
            // An exception in the launched block reports code 1, the same value as installCheck
            // status 1.
            logIx(e, "------->startDeviceOtaUpdate catch error")
        })
    }


}
