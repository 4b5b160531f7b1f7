/*
 * Runs an over-the-air update of a watch by streaming a firmware or resource file through its own
 * Bluetooth command connection, built from the settings of the one passed in. startOta registers
 * the connection callback and either starts at once or connects first, with a two-minute handler
 * timeout that fails the update if no connection arrives. realOta then runs, in order, the file
 * checks, an "can you upgrade" query, a checksum and block-size handshake, the packet stream and a
 * final 0x2222 verification. Progress, success and errors go to the OtaListener. The isSend flag
 * and the block-size fields are shared state between the coroutine and the connection callbacks.
 */
package com.obdevex.aizo.ota

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.ext.tryRepeatT
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.IAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.ListExtKt
import com.obdevex.aizo.ext.checkSum
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.OtaFileBean
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.sdk.constant.OtaConstant
import com.obdevex.aizo.sdk.listener.OtaListener
import com.obdevex.aizo.util.ByteUtil
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class AizoOtaManager(
    aizoCom: AizoBtCommend
) :
    IOtaManager {
    /**
     * Coroutine scope that hosts otaJob; realOta launches the whole update in it.
     */
    private val rxLifeScope by lazy {
        ALifeScope()
    }



    /**
     * A new connection object built from the given one's mac, device flag, mode, reconnect
     * settings and compId, so callbacks, reconnect pausing and disconnects here act on this
     * instance rather than on the caller's.
     */
    private val aizoConnecter by lazy {
        AizoBtCommend(
            mac = aizoCom.mac,
            beDevice = aizoCom.beDevice,
            workMode = aizoCom.workMode,
            reconnect = aizoCom.reconnect,
            reconnectDelay = aizoCom.reconnectDelay,
            compId = aizoCom.compId
        )
    }

    /**
     * Message code for the connect timeout; cleanMsgAndSend removes and re-posts only this code.
     */
    private val MSG = 1000
    /**
     * 设备连接超时,维持最大的连接时间,超时之后设备仍未连接,就表示ota失败
     * */
    private val MSG_DELEY_TIME = 120 * 1000L
    /**
     * Lazily starts a dedicated HandlerThread. When the delayed timeout message fires and the link
     * is still down, it reports OTA_ERROR_CONNECT_TIME, then pauses reconnects before
     * disconnecting so the link is not brought back up after the failure.
     */
    private val timeHandler by lazy {
        val handleThread = HandlerThread(this.javaClass.simpleName)
        handleThread.start()
        object : Handler(handleThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG && !aizoConnecter.isConnect()) {
                    //Ota超时,连接时间进行断开连接,进行错误回调
                    otaError(null, OtaConstant.OTA_ERROR_CONNECT_TIME)
                    //礼貌断开蓝牙
                    aizoConnecter.pauseReconnect()
                    aizoConnecter.disconnect()
                }
            }
        }
    }

    /**
     * Handle of the running update coroutine; it is cancelled on a new start, on error, on a
     * disconnect during sending and on release.
     */
    private var otaJob: Job? = null
    /**
     * Reacts to link events for the OTA connection. It is registered in startOta and removed in
     * release.
     */
    private val connectCallBack by lazy {
        object :
            AizoDeviceConnectCallback {
            /**
             * Reconnects are paused first, so a later drop after the update does not trigger
             * automatic reconnecting. The timeout is cleared before realOta, so the two-minute
             * check cannot fire during the transfer.
             */
            override fun connect() {
                //礼貌断开重连
                aizoConnecter.pauseReconnect()
                //取消连接超时检测
                cleanMsgAndSend(false)
                //开始进行OTA
                realOta()
            }

            /**
             * The timeout is cleared before reporting, so one failed connect produces one error
             * here rather than a second one from the timer.
             */
            override fun connectError(throwable: Throwable, code: Int) {
                cleanMsgAndSend(false)
                otaError(throwable, OtaConstant.OTA_ERROR_CONNECT_ERROR)
            }

            /**
             * Only treated as a failure while packets are being sent and SEND_CHECK_ITEM differs
             * from 1. In that case the job is cancelled and isSend is cleared before otaError
             * runs.
             */
            override fun disconnect() {
                cleanMsgAndSend(false)
                //在OTa中
                if (isSend && SEND_CHECK_ITEM != 1) {
                    otaJob?.cancel()
                    isSend = false
                    otaError(null, OtaConstant.OTA_ERROR_CONNECT_TIME)
                }
            }

        }
    }


    /**
     * Set in startOta before any path that reads it. otaError and otaProcess read it when they
     * call the listener.
     */
    private lateinit var otaFileBean: OtaFileBean

    /**
     * Always removes a pending timeout. With isSendCheck true it re-arms the timer for
     * MSG_DELEY_TIME (120 * 1000 ms, two minutes), so at most one timeout is ever queued.
     */
    private fun cleanMsgAndSend(isSendCheck: Boolean = true) {
        timeHandler.removeMessages(MSG)
        if (isSendCheck) {
            timeHandler.sendEmptyMessageDelayed(MSG, MSG_DELEY_TIME)
        }
    }


    private var otaListener: OtaListener? = null
    override fun setOtaCallBack(otaListener: OtaListener?) {
        this.otaListener = otaListener
    }

    /**
     * The previous job is cancelled and the bean replaced before anything starts. If the link is
     * already up, realOta runs directly with no timeout. Otherwise the timer is armed and a
     * connect with reconnects is started, and the connect callback later launches realOta.
     */
    override fun startOta(otaFileBean: OtaFileBean) {
        aizoConnecter.addCallback(connectCallBack)
        otaJob?.cancel()
        this.otaFileBean = otaFileBean
        cleanMsgAndSend(false)
        if (aizoConnecter.isConnect()) {
            otaJob?.cancel()
            realOta()
        } else {
            cleanMsgAndSend(true)
            aizoConnecter.connect()
            aizoConnecter.continueReconnect()
        }
    }


    private var otaTime = 0L
    /**
     * Everything inside runs on Ktx.runIo, and any OtaFailException thrown there carries the error
     * code that otaError reports. The second lambda takes the failure and forwards it to otaError,
     * the third stamps otaTime, and the fourth clears isSend.
     */
    fun realOta() {
        otaJob = rxLifeScope.launch({
            val filePath = otaFileBean.otaFilePath
            val file = File(filePath)
            Ktx.runIo {
                // A blank path or a missing file skips the whole transfer and falls to the
                // OTA_ERROR_NO_FILE branch at the end.
                if (!filePath.isBlank() && file.exists()) {
                    try {
                        file.length()
                    } catch (e: Throwable) {
                        // Any throwable from reading the file length is reported as a permission
                        // failure before the file bytes are read.
                        throw OtaFailException(
                            OtaConstant.OTA_ERROR_NO_FILE_PERMISSION,
                            "没有权限"
                        )
                    }
                    "Ota升级的类型${otaFileBean.otaFileType} ,文件路径:${filePath}".alogB()

                    // The device's protocol version picks the packet layout: version 1 sends flat
                    // packets, and any other value sends length-prefixed blocks with a CRC.
                    val beVersion = aizoConnecter.beHexVersion
                    val fileByteArray = file.readBytes()
                    "获取到的协议版本:${aizoConnecter.beHexVersion}".alogB()
                    //获取文件CheckSum
                    val fileCheckSum = fileByteArray.checkSum().toByteBig(4 * 2)
                    // 查询手表能否进行ota升级
                    val byteArrayResponse = aizoConnecter.requestHex(
                        AizoComHelp.getFileCommodHeadArray(
                            ByteUtil.concatAll(
                                byteArrayOf(
                                    0x20.toByte(), 0x20.toByte(),
                                    if (otaFileBean.otaFileType == OtaConstant.OTA_TYPE_RESOURCE) 5.toByte() else 4.toByte()
                                ), fileByteArray.size.toByteBig(4)
                            )
                        ),
                        0x4040.toByteBig()
                    )
                    // The query payload is 0x20 0x20, then type byte 5 for a resource or 4
                    // otherwise, then the file size in four bytes. Byte 2 of the 0x4040 reply is
                    // the watch's status, where 0 means it may upgrade. A missing or short reply
                    // counts as a status timeout.
                    if (byteArrayResponse == null || byteArrayResponse.size < 3) {
                        throw OtaFailException(
                            OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT,
                            "咨询手表是否能升级，不能升级"
                        )
                    } else if (byteArrayResponse[2].toInt() != 0) {
                        //手表返回的状态
                        val astatusByte = byteArrayResponse[2].toInt()
                        // The byte is signed, so a reply byte of 0xFF arrives as -1 and maps to
                        // the timeout code.
                        val otaCheckError = getCheckStatusCode(astatusByte)
                        throw OtaFailException(
                            otaCheckError,
                            "咨询手表是否能升级，不能升级"
                        )
                    }

                    // Sends 0x20 0x2A 1, the eight-byte file checksum and the current block size
                    // in kilobytes as one byte (16 unless an earlier run lowered it). Unlike the
                    // first query, a zero in byte 2 of the 0x404A reply means failure here.
                    val checkOtaIsSuccessArrayResponse = aizoConnecter.requestHex(
                        ByteUtil.concatAll(
                            byteArrayOf(0x20, 0x2A, 1), fileCheckSum,
                            ITEM_ALIGN_4k.toByteBig(1)
                        ),
                        0x404A.toByteBig()
                    )
                    //解析失败
                    if (checkOtaIsSuccessArrayResponse == null ||
                        checkOtaIsSuccessArrayResponse.size < 3 ||
                        checkOtaIsSuccessArrayResponse[2].toInt() == 0
                    ) {
                        throw OtaFailException(
                            OtaConstant.OTA_ERROR_CHECK_SUM_SEND_ERROR,
                            "OtacheckSum失败"
                        )
                    }
                    try {
                        //判断16k or 4k
                        ITEM_ALIGN_4k = if (checkOtaIsSuccessArrayResponse[3].toInt() == 1) {
                            ITEM_ALIGN_4k
                        } else {
                            ITEM_ALIGN_4k_OLD
                        }
                    } catch (e: Throwable) {
                        ITEM_ALIGN_4k = ITEM_ALIGN_4k_OLD
                    }
                    // The size in bytes: 16 * 1024 = 16384, or 4 * 1024 = 4096 after a fallback.
                    ALIGN_4k = ITEM_ALIGN_4k * 1024

                    //块序号对应该块分好的包
                    val tBytes7 = LinkedHashMap<Int, ArrayList<ByteArray>>()
                    //最后发送的总的包
                    val finallySendListByteArray = ArrayList<ByteArray>()
                    // Each block is cut into 955-byte packets. For example, a full 16384-byte
                    // block gives 17 packets of 955 and one of 149 (16384 - 16235). The block's
                    // list is kept under its index for the CRC pass, and all packets are also
                    // flattened for counting.
                    if (beVersion != 1) {
                        //按ALIGN_4k大小分块
                        val splitByteTList = fileByteArray.split(ALIGN_4k)
                        //每块再按MAX_MTU_SPP_SEND_OTA分包
                        splitByteTList.indices.forEach { index ->
                            val splitBytes4K = splitByteTList[index]
                            val tBytes = ArrayList(
                                splitBytes4K.split(MAX_MTU_SPP_SEND_OTA)
                            )
                            tBytes7[index] = tBytes
                            finallySendListByteArray.addAll(tBytes)
                        }
                    }
                    //小包
                    val normalSendListBytes = when (beVersion) {
                        // Version 1 uses plain 478-byte packets (318 + 160). For other versions,
                        // the flattened block packets give the total used for the index and
                        // progress.
                        1 -> fileByteArray.split(MAX_MTU_SPP_SEND)
                        else -> finallySendListByteArray
                    }
                    // A two-second pause precedes the first packet. isSend is raised just before
                    // sending, so a disconnect from here on is treated as a transfer failure.
                    delay(2 * 1000)
                    otaProcess(0f)
                    isSend = true
                    var normalSendIndex = 0 //序号
                    if (beVersion == 1) {
                        normalSendListBytes.indices.forEach { index ->
                            repeat(1) {
                                var isErrorReSend = 0 //纠错
                                val isCheckSignal =
                                    index + 1 == normalSendListBytes.size || (index + 1) % SEND_CHECK_ITEM == 0
                                val fData = normalSendListBytes[index]
                                if (isCheckSignal) {
                                    //先发送发送
                                    val request = object : IAwait<ByteArray?> {
                                        override suspend fun await(): ByteArray? {
                                            return aizoConnecter.requestOrigHex(
                                                byteArray = AizoComHelp.getSendOtaByteArray(
                                                    beVersion = beVersion,
                                                    dataByteArray = fData,
                                                    index = index,
                                                    totalSize = normalSendListBytes.size,
                                                    checksColumn = null
                                                ),
                                                beRepeatResponse = byteArrayOf(
                                                    0x41.toByte(), 0x4A.toByte()
                                                ),
                                                timeOut = 2 * 1000L
                                            )
                                        }
                                    }
                                    // With SEND_CHECK_ITEM at 1, the request is retried up to 3
                                    // times until the reply is non-null. isErrorReSend counts
                                    // attempts, so the resend log appears only from the second
                                    // try.
                                    val byteArrayRespone = if (SEND_CHECK_ITEM == 1) {
                                        // 判断是否需要重发
                                        request.tryRepeatT(3) {
                                            if (isErrorReSend != 0) {
                                                "OTA需要重发,第${index + 1}包".alogB()
                                            }
                                            isErrorReSend++
                                            it != null
                                        }
                                    } else {
                                        request.tryAwait()
                                    }
                                    // The reply needs at least six bytes. The segment at index 1
                                    // of split(2, 4) is read as a big-endian int, and any nonzero
                                    // value aborts with OTA_ERROR_PKG_ERROR.
                                    if (byteArrayRespone == null || byteArrayRespone.size < 6) {
                                        throw OtaFailException(
                                            OtaConstant.OTA_ERROR_PKG_TIME_OUT,
                                            "Ota超时或者协议包格式不对"
                                        )
                                    }
                                    if (byteArrayRespone.split(
                                            * intArrayOf(
                                                2,
                                                4
                                            )
                                        )[1].toIntBig() != 0
                                    ) {
                                        throw OtaFailException(
                                            OtaConstant.OTA_ERROR_PKG_ERROR,
                                            "Ota发包失败"
                                        )
                                    }
                                } else {
                                    //不用判断返回结果
                                    aizoConnecter.requestOrigHex(
                                        AizoComHelp.getSendOtaByteArray(
                                            beVersion = beVersion,
                                            dataByteArray = fData,
                                            index = index,
                                            totalSize = normalSendListBytes.size,
                                            checksColumn = null
                                        )
                                    )
                                }

                                // Progress is a percentage of packets sent. For example, with 200
                                // packets, index 49 reports 50 * 100 / 200 = 25.0.
                                otaProcess((index + 1).toFloat() * 100 / normalSendListBytes.size)
                            }
                        }
                    } else {
                        // Blocks are walked in insertion order. The first packet of each block is
                        // prefixed with the block length, and the last is suffixed with the
                        // block's CRC.
                        tBytes7.values.forEach { values ->
                            values.forEachIndexed { index, forSendBytes ->
                                val isResetCheck =
                                    index + 1 == values.size
                                // Rebuilds the whole block from its packets. LENGHT_SIZE is 2, so
                                // 16384 is sent as 0x40 0x00.
                                val allBytes = ListExtKt.appendToBytes(values)
                                val allBytesSizeBytes = allBytes.size.toByteBig(LENGHT_SIZE)
                                //最后一包为校验返回序号
                                if (isResetCheck) {
                                    //最后一包带上整块数据的CRC16-CCITT校验
                                    var crcValue = 0xFFFF
                                    for (dataByte in allBytes) {
                                        var x = (((crcValue shl 8) or (crcValue ushr 8)) and 0xffff) xor (dataByte.toInt() and 0xff)
                                        x = ((x and 0xff) shr 4) xor x
                                        x = x xor ((x shl 12) and 0xffff)
                                        crcValue = x xor (((x and 0xff) shl 5) and 0xffff)
                                    }
                                    val crc = crcValue and 0xffff
                                    // The CRC is appended high byte first. A block of a single
                                    // packet, such as a short final block, is both first and last,
                                    // so it gets the length, the data and the CRC together.
                                    val checksColumnByteArray = byteArrayOf(
                                        ((0xff00 and crc) shr 8).toByte(),
                                        (0xff and crc).toByte()
                                    )
                                    // 先发送发送
                                    val request = object : IAwait<ByteArray?> {
                                        override suspend fun await(): ByteArray? {
                                            // The index is the running normalSendIndex across all
                                            // blocks rather than the position inside the block.
                                            // The timeout is 8 s because the watch answers once
                                            // for the whole block.
                                            return aizoConnecter.requestOrigHex(
                                                byteArray = AizoComHelp.getSendOtaByteArray(
                                                    beVersion = beVersion,
                                                    dataByteArray = if (index == 0) ByteUtil.concatAll(
                                                        allBytesSizeBytes, forSendBytes, checksColumnByteArray
                                                    ) else
                                                        ByteUtil.concatAll(
                                                            forSendBytes,
                                                            checksColumnByteArray
                                                        ),
                                                    index = normalSendIndex,
                                                    totalSize = normalSendListBytes.size,
                                                    checksColumn = checksColumnByteArray
                                                ),
                                                beRepeatResponse = byteArrayOf(
                                                    0x41.toByte(), 0x4A.toByte()
                                                ),
                                                timeOut = 8 * 1000L
                                            )
                                        }
                                    }
                                    /*
                                    * 等待手表响应，若响应不正确或是超时，则抛异常*/
                                    request.tryAwait().let {
                                        if (it == null || it.size < 6) {
                                            throw OtaFailException(
                                                OtaConstant.OTA_ERROR_PKG_TIME_OUT,
                                                "Ota超时或者协议包格式不对"
                                            )
                                        }
                                        if (it.split(
                                                * intArrayOf(
                                                    2,
                                                    4
                                                )
                                            )[1].toIntBig() != 0
                                        ) {
                                            throw OtaFailException(
                                                OtaConstant.OTA_ERROR_PKG_ERROR,
                                                "Ota发包失败"
                                            )
                                        }
                                    }
                                } else {
                                    //不用判断返回结果
                                    aizoConnecter.requestOrigHex(
                                        byteArray = AizoComHelp.getSendOtaByteArray(
                                            beVersion = beVersion,
                                            dataByteArray = if (index == 0) ByteUtil.concatAll(
                                                allBytesSizeBytes, forSendBytes
                                            ) else forSendBytes,
                                            index = normalSendIndex,
                                            totalSize = normalSendListBytes.size,
                                            checksColumn = null
                                        )
                                    )
                                }


                                // The counter advances for every packet, check or not. It drives
                                // both the next packet's index and the progress, which reaches 100
                                // on the last packet.
                                normalSendIndex++
                                otaProcess((normalSendIndex).toFloat() * 100 / normalSendListBytes.size)
                            }
                        }
                    }
                    // Sending has ended, so a disconnect from now on, such as the one below, is
                    // not reported as a transfer failure.
                    isSend = false
                    val otaCheckOtaPkId = 0x2222
                    val checkOtaResultResult = aizoConnecter.requestHex(
                        AizoComHelp.getFileCommodHeadArray(otaCheckOtaPkId.toByteBig(2)),
                        byteArrayOf(0x42.toByte(), 0x42.toByte()),
                        30 * 1000
                    )
                    // The 0x2222 verify request waits up to 30 s for a 0x42 0x42 reply. A zero in
                    // byte 2 means the watch rejected the image.
                    if (checkOtaResultResult == null || checkOtaResultResult.size < 3 || checkOtaResultResult[2].toInt() == 0) {
                        throw  OtaFailException(
                            OtaConstant.OTA_ERROR_CHECK_SUM_ERROR,
                            "Ota2222校验包失败"
                        )
                    }
                    //进行断开连接
                    aizoConnecter.disconnect()
                    // The link is dropped and there is a three-second wait before success is
                    // reported, so the listener hears success only after the disconnect.
                    delay(3 * 1000)
                    otaListener?.success(otaFileBean)
                } else {
                    throw OtaFailException(
                        OtaConstant.OTA_ERROR_NO_FILE,
                        "Ota升级文件不存在"
                    )
                }
            }.await()
        }, {
            isSend = false
            otaError(it)
        }, {
            otaTime = System.currentTimeMillis()
        }, {
            isSend = false
        })
    }


    /**
     * True only between the first packet and the end of sending. It is read by the disconnect
     * callback and cleared on both the error and the final path.
     */
    private var isSend = false

    /**
     * 1:拒绝升级
     * 2:低电量
     * 3:正在充电
     * 4:忙碌
     * 5:通话中
     * 6:文件不匹配
     */
    private fun getCheckStatusCode(status: Int): Int {
        // Maps the watch's status byte to an error code. Both -1 and any unlisted value, such as
        // 7, map to the status timeout code.
        return when (status) {
            -1 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT
            }
            1 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_REJECT
            }
            2 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_LOWPOWER
            }
            3 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_CHARGING
            }
            4 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_BUSY
            }
            5 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_CALLING
            }
            6 -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_FILE_NO_MATCH
            }
            else -> {
                OtaConstant.OTA_ERROR_CHECK_STATUS_TIME_OUT
            }
        }
    }

    /**
     * The code carried by an OtaFailException overrides errorCode. Any other throwable, or none,
     * keeps the passed code. A throwable raised while cancelling or calling the listener is
     * swallowed, so reporting an error never throws back into a callback.
     */
    private fun otaError(
        throwable: Throwable? = null,
        errorCode: Int = OtaConstant.OTA_ERROR_CONNECT_TIME
    ) {
        throwable?.alog()
        try {
            otaJob?.cancel()
            var realError = errorCode
            (throwable as? OtaFailException)?.run {
                realError = errorInt
            }
            otaListener?.error(otaFileBean, realError)
        } catch (throwable: Throwable) {

        }
    }

    /**
     * Logs the percentage and forwards it unchanged to the listener.
     */
    private fun otaProcess(process: Float) {
        "Ota进度:${process}".alogB()
        otaListener?.otaProgress(otaFileBean, process)
    }




    /**
     * Check interval for version-1 packets. At 1, each packet is acknowledged and retried.
     */
    private var SEND_CHECK_ITEM = 1
    /**
     * Block size in kilobytes, sent in the checksum request and possibly lowered to
     * ITEM_ALIGN_4k_OLD by the reply.
     */
    private var ITEM_ALIGN_4k = 16
    private val ITEM_ALIGN_4k_OLD = 4
    /**
     * Block size in bytes. It is recomputed from ITEM_ALIGN_4k before each split, so this start
     * value is replaced every run.
     */
    private var ALIGN_4k = 16384

    private var LENGHT_SIZE = 2
    /**
     * Packet size for version-1 devices. MAX_MTU_SPP_SEND_OTA below is the packet size inside each
     * block for other versions.
     */
    val MAX_MTU_SPP_SEND = 318 + 160
    val MAX_MTU_SPP_SEND_OTA = 955

    /**
     * Wrapped in runCatching, so a failure in any step is only logged. The callback is removed
     * before disconnecting, so this disconnect does not reach connectCallBack.
     */
    override fun release() {
        runCatching {
            aizoConnecter.removeCallback(connectCallBack)
            aizoConnecter.disconnect()
            otaJob?.cancel()
            timeHandler.removeMessages(MSG)
        }.exceptionOrNull()?.alog()
    }
}
