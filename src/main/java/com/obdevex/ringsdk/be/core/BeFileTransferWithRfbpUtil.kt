/*
 * Reassembles a file that the device sends as numbered AC22 data packets followed by an AC24 end
 * notice, and answers with request frames, per-packet acks and AC25 end acks. Each incoming packet
 * is checked against the singleton's current type and time, then stored by packet number in a
 * shared concurrent map, while checkedPktNum records how far the packets run without a gap from 1.
 * A gap is reported by acking the first missing number with flag 0, and a full set is acked with
 * flag 1. On AC24 the cache is checked for gaps, merged in packet order, checksummed and handed to
 * VoiceRecordManager. After that the cache is cleared and the next file is requested if the device
 * reports one.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.binaryToBytes
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toLongBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.bean.BeFileDataWithRfbpPktCache
import com.obdevex.ringsdk.bean.FileInfoBean
import com.obdevex.ringsdk.bean.FileUploadStateBean
import com.obdevex.ringsdk.bean.RawDataPktMc
import com.obdevex.ringsdk.ext.bytesToBinary
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import com.obdevex.ringsdk.voicerecord.VoiceRecordManager
import com.brinobex.product.util.PLifeScope
import com.tencent.mmkv.MMKV
import storage.MmkvValueDelegate
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.round

object BeFileTransferWithRfbpUtil {

    /**
     * Type and time of the file being assembled. Both 0 means no transfer is in progress, which
     * receiveFileDataPkt and receiveFileDataEndPkt test to decide whether to start fresh.
     */
    private var dataType: Int = 0  // 数据类型
    private var fileTime: Long = 0L // 文件时间
    /**
     * Packet count announced by the packet that started the current file; completeness, gap checks
     * and the final acks are measured against it.
     */
    private var pktTotalNum = 0 // 总的报文数量
    /**
     * Highest packet number known to follow an unbroken run from 1. getContinuousPktNum resumes
     * scanning after it so earlier packets are not rechecked, and every reset sets it back to 0.
     */
    private var checkedPktNum: Int = 0  // 已经检查过的报文序号

    private const val timeoutMillis: Long = 1000L
    /**
     * Set while pktCacheCheckAndProcess merges and verifies a file, so a repeated call during that
     * time returns early instead of merging the same cache twice.
     */
    private var pktMerging: Boolean = false

    private val lifeScope = PLifeScope()

    /**
     * Packets of the current file keyed by packet number. A repeated number replaces the earlier
     * entry, so the map size counts distinct packets.
     */
    private val fileDataPktCacheMap by lazy { ConcurrentHashMap<Int, RawDataPktMc>(hashMapOf()) }

    // 持久化缓存
    private val persistentCache by MmkvValueDelegate(
        MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 "),
        BeFileDataWithRfbpPktCache::class.java,
        BeFileDataWithRfbpPktCache(0L, 0L, 0, 0, 1, 0, ConcurrentHashMap<Int, RawDataPktMc>(hashMapOf())),
    )

    fun intToLong(value: Int, key: Long): Long {
        return value.toLong()
    }

    /**
     * 重置本地缓存
     */
    fun resetCache() {
        // Returns the object to the no-file state (type and time 0) that both receive methods
        // treat as an empty cache.
        fileDataPktCacheMap.clear()
        dataType = 0
        fileTime = 0L
        pktTotalNum = 0
        checkedPktNum = 0
    }

    /**
     * 接收文件数据报文 (AC 22)
     * @param pktBytes: AC22原始报文数据
     */
    suspend fun receiveFileDataPkt(pktBytes: ByteArray): Int {
        "收到文件数据报文 AC22".logBx()

        // The fixed header is 24 bytes (2+1+4+4+4+1+2+1+3+2), so a shorter packet is ignored. The
        // returned 0 also marks a rejected packet, since packet numbers are counted from 1.
        if (pktBytes.size < 24) {
            return 0
        }

        // Splits by the header widths listed below; the last width takes everything after the
        // header, including any bytes beyond the declared data length.
        val pktSplitBytes = pktBytes.split(2,1,4, 4, 4,1,2,1,3,2, pktBytes.size - 24 )
        /* 0、1、2、3、4、5、6、7、8、9、10
         *   [命令码] 2byte
         *   [数据类型]  1byte
         *   [文件时间] 4byte
         *   [总包数]  4byte
         *   [当前包号]  4byte
         *   [是否是最后一个包] 1byte
         *   [数据包长度] 2byte
         *   [是否重传数据] 1byte
         *   [当前文件序号 + 总文件数量] 3byte (12bit+12bit)
         *   [未使用] 2byte
         *   [数据内容] 剩余字节
         */

        val dataType = pktSplitBytes[1].toIntBig() // 1字节 数据类型
        val fileTime = AizoComUtil.timeBytesToTimestampBigEndian(pktSplitBytes[2]) // 4字节 文件时间
        val pktTotalNum = pktSplitBytes[3].toIntBig() // 4字节 总包数
        val curPktNum = pktSplitBytes[4].toIntBig() // 4字节 当前包
        val isLastPkt = pktSplitBytes[5].toIntBig() // 1字节 是否是最后一个包 0-不是最后一个包, 1-是最后一个包
        val dataLength = pktSplitBytes[6].toIntBig() // 2字节 数据包长度
        val isResendPkt = pktSplitBytes[7].toIntBig() // 1字节 是否是重传数据 0-非重传, 1-重传
        // 当前文件序号，报文中从0开始计数
        var curFileNum = 0
        // 总文件数量
        var totolFileNum = 0
        // The 3-byte file index is decoded only when isValidPacket rejects it, and both values
        // stay 0 otherwise. It holds two 12-bit values: bytes 00 10 05 give 000000000001 and
        // 000000000101, so curFileNum = 1 + 1 = 2 and totolFileNum = 5.
        if (!BeDataReceive.isValidPacket(pktSplitBytes[8])) {

            val fileBitIndexBinaryStr = pktSplitBytes[8].bytesToBinary()
            curFileNum = fileBitIndexBinaryStr.substring(0,12).binaryToBytes().toIntBig() + 1
            totolFileNum = fileBitIndexBinaryStr.substring(12).binaryToBytes().toIntBig()
        }

        "AC22数据报文, dataType=$dataType, fileTime=$fileTime, pktTotalNum=$pktTotalNum, curPktNum=$curPktNum, isLastPkt=$isLastPkt, isResendPkt=$isResendPkt, dataLength=$dataLength, curFileNum=$curFileNum, totolFileNum=$totolFileNum".logBx()

        // Packet 1 with the same type and time as the cache is kept as a retransmission alongside
        // the packets already stored; only a different pair starts a new file.
        if (curPktNum == 1) {
            // 包号为1的话比较type和time, 不一致即可认为是新的文件传输, 缓存仅保留最新的文件情况
            if (dataType != this.dataType || fileTime != this.fileTime) {
                logBx("文件类型和文件时间与缓存不一致，重置文件缓存，开始新的文件传输")
                resetCache()
                resetForNewFile(_dataType = dataType, _fileTime = fileTime, _pktTotalNum = pktTotalNum)
            }
        } else {
            // 包号大于1的话，比较type和time, 不一致即可认为是错误的报文，直接丢弃
            //
            // 本地缓存为空，是新的文件传输（第一包可能丢了），重置文件缓存
            if (this.dataType == 0 && this.fileTime == 0L) {
                logBx("本地缓存为空，是新的文件传输（第一包可能丢了），重置文件缓存")
                resetCache()
                resetForNewFile(_dataType = dataType, _fileTime = fileTime, _pktTotalNum = pktTotalNum)
            } else if (dataType != this.dataType || fileTime != this.fileTime) {
                // Mismatched later packets are dropped without touching the cache or sending any
                // ack.
                logBx("文件类型或文件时间与本地缓存不一致，错误的AC22报文，直接丢弃")
                return 0
            }
        }

        logBx("文件报文缓存队列：数据类型=$dataType, fileTime=$fileTime, 缓存队列中报文数量=${fileDataPktCacheMap.size}")
        // 插入报文
        fileDataPktCacheMap[curPktNum] = RawDataPktMc(
            intToLong(dataType, fileTime),
            fileTime,
            dataType,
            1,
            1,
            curPktNum,
            isLastPkt,
            pktSplitBytes.toMutableList(),
            pktBytes
        )

        logBx("文件报文插入后，数据类型=$dataType, fileTime=$fileTime, 缓存队列中报文数量=${fileDataPktCacheMap.size}")
        // Progress is distinct packets held over the announced total, counted after insertion: 37
        // of 120 gives round(30.83) = 31. A zero total makes the float quotient infinite, which
        // coerceIn clamps to 100.
        VoiceRecordManager.callbackFileUploadState(FileUploadStateBean().apply {
            curFileName = fileTime.toString()
            curFileTime = fileTime
            curFileProgress = round(100f * fileDataPktCacheMap.size / pktTotalNum).toInt().coerceIn(0, 100)
            this.curFileNum = curFileNum
            totalFiles = totolFileNum
        })

        // Only logs; the full-set ack comes from checkMissingPkts or the AC24 handling, not from
        // here.
        if (curPktNum == pktTotalNum && isLastPkt == 1) {
            logBx("是最后一个文件数据报文AC22，且报文已接收全")
        }

        // 当前是重传报文，也就是收到丢包
        if (isResendPkt == 1) {
            // Gap checks run only on retransmitted packets. Ordinary packets are stored without
            // any ack from this method.
            curPktNum.logBx("收到重传报文")

            // 检查是否有丢包
            checkMissingPkts()
        }

        return curPktNum
    }

    /**
     * Installs the identity and total for a new file and clears its packets and contiguity mark.
     * receiveFileDataPkt calls it right after resetCache, using the first accepted packet.
     */
    fun resetForNewFile(_dataType: Int, _fileTime: Long, _pktTotalNum: Int) {
        fileDataPktCacheMap.clear()
        dataType = _dataType
        fileTime = _fileTime
        pktTotalNum = _pktTotalNum
        checkedPktNum = 0
    }

    /**
     * 发送文件数据请求 - 默认参数（模式 1，类型 1，时间 -1，载荷报文 1-1）
     */
    suspend fun sendFileDataRequestDefault(dataType: Int): Boolean {
        // Asks for packet 1 in mode 1; on success sendFileDataRequest also clears the cache.
        return sendFileDataRequest(
            mode = 1,
            dataType = 1,
            fileTime = -1L,
            pktNum = 1,
            pktNumEnd = 1,
        )
    }

    fun getFileInfo(): FileInfoBean? {
        // Returns null while no file has been announced.
        if (fileTime == 0L && pktTotalNum == 0) {
            return null
        }
        val dataType = this.dataType
        val fileTime = this.fileTime
        val timeStr24 = TimeUtil.getTimeStr24(fileTime, true)
        return FileInfoBean().apply {
            // Type 1 gets an .opus name and every other type a .txt name, both prefixed with the
            // type and the formatted time.
            this.fileName = if (dataType == 1) {
                "${dataType}_${timeStr24}.opus"
            } else {
                "${dataType}_${timeStr24}.txt"
            }
            this.fileType = dataType
            this.fileTime = fileTime
        }
    }

    /**
     * 发送文件数据请求（继续之前的下载）
     * @param dataType: 数据类型（1: OPUS）
     */
    suspend fun sendFileDataRequestByType(dataType: Int): Boolean {
        // Resuming is refused unless the requested type matches the file in progress.
        if (dataType != this.dataType) {
            return false
        }
        // The end number is one past the highest packet held, capped at the total. With packets up
        // to 40 of 100 it asks through 41; with all 100 held, 101 is capped to 100.
        val curKey = (fileDataPktCacheMap.keys.maxOrNull() ?: 0) + 1
        // curKey = 1 的情况 就是一个报文都没有收到
        val pktNumEnd = if (curKey > pktTotalNum) pktTotalNum else curKey

        return sendFileDataRequest(
            mode = 2,
            dataType = this.dataType,
            fileTime = this.fileTime,
            pktNum = 1,
            pktNumEnd = pktNumEnd,
        )
    }

    /**
     * 发送文件数据请求
     * @param mode: 模式（1-从新下载，2-继续之前的下载）
     * @param dataType: 数据类型
     * @param fileTime: 文件时间
     * @param pktNum: 载荷报文开始序号
     * @param pktNumEnd: 载荷报文结束序号
     */
    suspend fun sendFileDataRequest(mode: Int, dataType: Int, fileTime: Long, pktNum: Int, pktNumEnd: Int): Boolean {
        (TimeUtil.getTimeStr1(System.currentTimeMillis())).logBx("开始同步录音文件数据")
        // Sends on the IO dispatcher and waits for the result; a null from tryAwait counts as
        // failure.
        val result = Ktx.runIo { sendFileDataRequestFrame(mode, dataType, fileTime, pktNumEnd) }.tryAwait()
        val suc = result ?: false
        if (suc) {
            // Only a successful mode 1 request clears the cache, so a failed restart leaves the
            // previous packets in place.
            if (mode == 1) { // 新的文件下载 需要重置本地缓存
                resetCache()
            }
        }
        return suc
    }

    suspend fun sendFileDataPktAck(dataType: Int, fileTime: Long, curPktNum: Int, isSuccess: Int): Boolean {
        // isSuccess 1 confirms packets up to curPktNum. The gap handling below sends 0 with the
        // first missing number to ask for that packet again.
        val suc = Ktx.runIo { sendFileDataPktAckBytes(dataType, fileTime, curPktNum, isSuccess) }.tryAwait() ?: false
        return suc
    }

    suspend fun sendFileDataEndPktAck(dataType: Int, fileTime: Long, isSuccess: Int): Boolean {
        val suc = Ktx.runIo { sendFileDataEndPktAckBytes(dataType, fileTime, isSuccess) }.tryAwait() ?: false
        return suc
    }

    /**
     * 接收文件数据结束通知报文，(AC 24)
     * @param pktBytes：AC24 原始报文数据
     */
    suspend fun receiveFileDataEndPkt(pktBytes: ByteArray): Int {
        (TimeUtil.getTimeStr1(System.currentTimeMillis())).logBx("收到文件数据传输结束通知报文 AC24")
        // The AC24 layout is 2+1+4+4+8+1 = 20 bytes; a shorter notice is ignored and 0 is
        // returned.
        if (pktBytes.size < 20) {
            return 0
        }
        val pktSplitBytes = pktBytes.split(2,1,4, 4,8,1) // [命令码][数据类型][文件时间][文件报文数][校验和][是否存在下一个文件]
        val dataType = pktSplitBytes[1].toIntBig() // 1字节
        val fileTime = AizoComUtil.timeBytesToTimestampBigEndian(pktSplitBytes[2]) // 4字节
        val pktTotalNum = pktSplitBytes[3].toIntBig() // 4字节
        // A checksum field that isValidPacket accepts is read as 0, which later skips checksum
        // verification.
        val checkSum = if (!BeDataReceive.isValidPacket(pktSplitBytes[4])) pktSplitBytes[4].toLongBig() else 0L// 8字节
        val existNextFile = pktSplitBytes[5].toIntBig() > 0 // 1字节

        logBx("当前报文缓存队列：数据类型=${this.dataType}, fileTime=${this.fileTime}, 缓存队列中报文数量=${fileDataPktCacheMap.size}")
        // A zero packet count means there is no file to assemble. AC25 success or failure depends
        // on whether isValidPacket accepts the time field, and then either the next file is
        // requested or the sync is ended.
        if (pktTotalNum == 0) {
            if (BeDataReceive.isValidPacket(pktSplitBytes[2])) {
                logBx("没有文件上传，AC24中的文件报文数为0且时间为全0x00或全0xFF，直接回AC25成功")
                sendFileDataEndPktAck(dataType, fileTime, 1)
            } else {
                logBx("文件不存在，AC24中的文件报文数为0，但时间不为全0x00或全0xFF，直接回AC25失败")
                sendFileDataEndPktAck(dataType, fileTime, 0)
            }

            if (existNextFile) {
                sendFileDataRequest(
                    mode = 1, // 从新下载
                    dataType = 1,
                    fileTime = -1L,
                    pktNum = 1,
                    pktNumEnd = 1,
                )
                return 1
            }

            // An empty state bean is reported when no further file follows.
            val curProcess = FileUploadStateBean()
            VoiceRecordManager.callbackFileUploadState(curProcess)

            VoiceRecordManager.endSyncVoiceRecordFile()
        } else {
            // A nonzero count with nothing cached, or with a type or time that differs from the
            // cache, cannot be assembled. Each such branch sends a failed AC25, clears the cache
            // and restarts from packet 1.
            if (this.dataType == 0 && this.fileTime == 0L) {
                logBx("本地缓存为空，AC24中的文件报文数不为0，需要从头开始上传，直接回AC25失败")
                sendFileDataEndPktAck(dataType, fileTime, 0)
                resetCache()
                sendFileDataRequest(
                    mode = 1, // 从新下载
                    dataType = 1,
                    fileTime = -1L,
                    pktNum = 1,
                    pktNumEnd = 1,
                )
                return 0
            } else if (dataType == this.dataType && fileTime == this.fileTime) {
                logBx("本地缓存不为空，且与AC24中一致，开始检查处理报文")
                Thread.sleep(500L) // 延迟500毫秒
                pktCacheCheckAndProcess(isCheckSumEnsure = true, checkSum = checkSum, existNextFile = existNextFile)
            } else {
                logBx("本地缓存不为空，但AC24中的文件类型或文件时间与本地缓存不一致，错误的AC24报文，需要从头开始上传，回AC25失败并清除本地缓存")
                sendFileDataEndPktAck(dataType, fileTime, 0)
                resetCache()
                sendFileDataRequest(
                    mode = 1, // 从新下载
                    dataType = 1,
                    fileTime = -1L,
                    pktNum = 1,
                    pktNumEnd = 1,
                )
                return 0
            }
        }

        return 1
    }

    /**
     * 文件数据处理
     * @param dataType：文件类型，1: OPUS码流文件
     * @param fileTime：文件时间
     * @param bytes: 文件数据
     */
    suspend fun processFileData(dataType: Int, fileTime: Long, bytes: ByteArray): Boolean {
        logBx("处理文件数据：数据类型=$dataType, 时间=$fileTime, 总字节数=${bytes.size}")
        // Only type 1 is handed on for processing; any other type returns false untouched.
        if (dataType == 1) {
            logBx("OPUS码流文件：总字节数=${bytes.size}")
            return VoiceRecordManager.processOpusFileData(dataType, fileTime, bytes)
        } else {
            logBx("不能识别的文件类型")
            return false
        }
    }

    /**
     * 检查是否有丢包
     */
    suspend fun checkMissingPkts() {
        // Packets above the highest cached number are not yet expected, so the scan stops there.
        // For example, with checkedPktNum 3 and packets 1..5 and 7 cached, the scan passes 4 and 5
        // and returns 6; since 6 <= 7, packet 6 is requested again.
        val curEndPktNum = fileDataPktCacheMap.keys.maxOrNull() ?: 0 // 当前缓存中最大的报文号
        val contiguousNum = getContinuousPktNum(curEndPktNum) // 计算第一个缺失的报文序号
        if ((contiguousNum) <= curEndPktNum) { // 有丢包
            logBx("有报文缺失，数据类型=${dataType}, 第一个缺失的报文序号=${contiguousNum}！")
            // 请求重传第一个丢包的报文
            requestResendFirstMissingPkt(curEndPktNum)
        } else {
            logBx("未发现报文缺失，数据类型=${dataType}！")
            // The success ack is sent only when the run passes the announced total; a cache that
            // is gap-free but incomplete sends nothing.
            if (contiguousNum > pktTotalNum) { // 报文已接收全
                sendFileDataPktAck(dataType, fileTime, pktTotalNum, 1)
            }
        }
    }

    /**
     * 获取连续的报文序号
     * @param curEndPktNum: 当前报文缓存中最大的报文序号
     * @return 第一个缺失的报文序号
     */
    fun getContinuousPktNum(curEndPktNum: Int): Int {
        logBx("检查缓存报文连续性，报文数量=${fileDataPktCacheMap.size}，起始检查序号=$checkedPktNum")

        var nextExpectedNum = checkedPktNum + 1 // 从上一次检查完的 + 1 的位置继续检查

        while (nextExpectedNum <= curEndPktNum) {
            val curPkt = fileDataPktCacheMap[nextExpectedNum]
            // 没有缓存中不存在当前的连续报文号 或者 当前报文的连续报文号不等于nextExpectedNum 说明存在丢包
            if ((curPkt == null) || (curPkt.curPktNum != nextExpectedNum)) {
                break
            }
            // 若 curPkt.curPktNum != nextExpectedNum 或者 curPkt == null 那么此次不更新checkedPktNum
            checkedPktNum = nextExpectedNum // 当前报文正常的话 更新最新的缓存报文标识
            nextExpectedNum++ // 下次从这个位置开始每次递增+1 继续检查
        }

        // The result is one past the last contiguous packet, so a result greater than the bound
        // means there is no gap up to the bound.
        return nextExpectedNum // 返回第一个缺失的报文序号（第一个遇到curPktNum值 != 下标值 的报文）
    }

    /**
     * 请求重传第一个缺失的报文
     * @param curEndPktNum：当前报文缓存中最大的报文序号
     */
    suspend fun requestResendFirstMissingPkt(curEndPktNum: Int) {
        "请求重传报文".logBx()
        var isError = 0
        // The scan starts after checkedPktNum, so getContinuousPktNum should run first to bring it
        // up to date. Only the first empty slot is acked, with flag 0, which asks for that one
        // packet.
        val startCheckPktNum = checkedPktNum + 1 // 从上一次检查完的 + 1 的位置继续进行循环并检查
        for (curPktNum in startCheckPktNum..curEndPktNum) { // startCheckPktNum->curEndPktNum
            if ((isError == 0) && (fileDataPktCacheMap[curPktNum] == null)) { // 第一个空的报文
                sendFileDataPktAck(dataType, fileTime, curPktNum, isError)
                isError++
                break
            }
        }
        // If every slot has been filled meanwhile and the highest packet is the last one, the
        // success ack for the whole file is sent instead.
        if (isError == 0) { // 未发现缺失的报文
            if (curEndPktNum == pktTotalNum) { // 当前是最后一包
                "重传时刚好缺少的报文到了，没有发重传ACK，需要再发一个报文收全了的ACK".logBx()
                sendFileDataPktAck(dataType, fileTime, pktTotalNum, 1)
            }
        }
    }

    /**
     * 读取报文第16~18字节（数据包长度字段）
     * @param bytes 报文字节数组
     * @return 数据包长度
     */
    fun parsePktTotalNum(pktBytes: ByteArray): Int {
        if (pktBytes.size < 24) {
            return 0
        }
        // Reads the two bytes at offsets 16 and 17, after 2+1+4+4+4+1 header bytes, which is the
        // data-length field of the layout shown in receiveFileDataPkt.
        return pktBytes.copyOfRange(16, 18).toIntBig()
    }

    /**
     * 合并报文字节数组
     * 此函数用于将多个报文的业务载荷合并成一个完整的字节数组
     * @param pktList 报文列表 已按包号从小到大的顺序
     * @return 合并后的字节数组
     */
    fun mergePktBytes(pktList: List<RawDataPktMc>): ByteArray {
        logBx("报文数据合并：报文数=${pktList.size}")
        val stream = ByteArrayOutputStream()
        for (rawPkt in pktList) {
            // Payloads are appended in list order, so the caller must sort packets by number
            // first. A null payload from a malformed packet makes the write throw, and
            // pktCacheCheckAndProcess catches that.
            stream.write(extractPktPayload(rawPkt.bytes))
        }
        val totalBytes = stream.toByteArray()
        return totalBytes
    }

    /**
     * 提取报文业务载荷字节
     * 前 24 字节为报文头及元信息，后续为业务载荷
     */
    fun extractPktPayload(pktBytes: ByteArray): ByteArray? {
        if (pktBytes.size < 24) return null

        val pktTotalNum = parsePktTotalNum(pktBytes)
        // The payload is exactly the declared length after the 24-byte header, and trailing bytes
        // are dropped. A zero length, or a packet too short for its length, yields null.
        if (pktTotalNum <= 0) return null

        return if (pktBytes.size >= pktTotalNum + 24) {
            pktBytes.copyOfRange(24, pktTotalNum + 24)
        } else null
    }

    /**
     * 校验和
     * 计算报文缓存的数据校验和 等于收到的校验和 说明报文内容是正确的
     * @param dataCacheBytes：数据缓存
     * @param checkSum：收到的校验和
     */
    fun verifyChecksum(dataCacheBytes: ByteArray, checkSum: Long): Boolean {
        var result: Long = 0
        var offset = 0
        // Adds the data as consecutive two-byte words, each read with toIntBig; an odd final byte
        // is not counted.
        while (offset + 2 <= dataCacheBytes.size) {
            val bytes = ByteArray(2)
            System.arraycopy(dataCacheBytes, offset, bytes, 0, bytes.size)
            result += bytes.toIntBig()
            offset += bytes.size
        }
        // 只取低16位
        result %= 65536
        logBx("Checksum校验，当前=$result, 收到=$checkSum")
        return result == checkSum
    }

    /**
     * 将HashMap转换为排序后的MutableList
     * 此函数用于将ConcurrentHashMap中的RawDataPktMc数据转换为按键排序的MutableList
     * 主要用于合并分包音频数据
     *
     * @param hashMap 包含RawDataPktMc数据的ConcurrentHashMap
     * @return 排序后的RawDataPktMc列表
     */
    fun toSortedList(hashMap: ConcurrentHashMap<Int, RawDataPktMc>): MutableList<RawDataPktMc> {
        val sortedList = mutableListOf<RawDataPktMc>()
        val maxKey = hashMap.maxOfOrNull { it.key } ?: 0
        logBx("Map转MutableList，Map size=${hashMap.size}, Max key=$maxKey")
        // Keys outside 1..maxKey are skipped, so only positive packet numbers are returned, in
        // ascending order. A gap simply leaves no entry in the list.
        for (i in hashMap.keys.filter { it in 1..maxKey }.sorted()) {
            hashMap.get(i)?.let {
                sortedList.add(it)
            }
        }
        return sortedList
    }

    /**
     * 检测并处理数据缓存的方法
     * @param isCheckSumEnsure 是否需要确保校验和
     * @param checkSum 校验和的值
     * @param existNextFile 是否存在下一个文件
     */
    suspend fun pktCacheCheckAndProcess(isCheckSumEnsure: Boolean, checkSum: Long, existNextFile: Boolean) {
        // Local copies are taken because resetCache below zeroes these fields before the final ack
        // and processFileData use them.
        val dataType = this.dataType
        val fileTime = this.fileTime
        try {
            // Checks contiguity up to the announced total. Any gap sends a resend request and
            // stops; a complete run must also match the map size, otherwise the transfer is
            // abandoned without an ack.
            val contiguousNum = getContinuousPktNum(pktTotalNum)
            contiguousNum.logBx("连续性检查返回的报文序号")
            if (contiguousNum <= pktTotalNum) { // 存在丢包不继续 发起重传请求
                (TimeUtil.getTimeStr1(System.currentTimeMillis())).logBx("回复ACK, 数据类型=${dataType}, 第一个缺失的报文序号=${contiguousNum}, 有报文缺失！")
                requestResendFirstMissingPkt(pktTotalNum)
                return
            } else {
                if (pktTotalNum != fileDataPktCacheMap.size) { // 本地缓存报文数量和总包数字段不同
                    logBx("数据报文队列错误，放弃本次传输")
                    return
                }
                (TimeUtil.getTimeStr1(System.currentTimeMillis())).logBx("文件传输报文已收全")

                // Without checksum enforcement, the file is acked as fully received and the method
                // returns without merging.
                if (!isCheckSumEnsure) { // 不需要校验直接回复ACK
                    sendFileDataPktAck(dataType, fileTime, pktTotalNum, 1)
                    return
                } else {
                    (TimeUtil.getTimeStr1(System.currentTimeMillis())).logBx("开始文件解析和保存处理")
                }
            }
        } catch (e: Exception) {
            logBx("报文缓存检查处理异常，message=${e.message}")
            return
        }

        // Returns early while another call is merging; every exit path below clears the flag
        // again.
        if (pktMerging) {
            "pktMerging=true，已在处理文件，不再重复处理".logBx("----------")
            return
        }
        pktMerging = true
        "开始处理文件，设置pktmerging=true".logBx("----------")
        try {
            val pktBytes = try {
                mergePktBytes(toSortedList(fileDataPktCacheMap)) // 合并文件分包报文
            } catch (e: Exception) {
                logBx("数据报文合并异常，message=${e.message}")
                pktMerging = false
                sendFileDataEndPktAck(dataType, fileTime, 0)
                resetCache()
                sendFileDataRequestDefault(dataType)
                return
            }
            logBx("数据报文合并成功：数据类型=$dataType, 总包数=$pktTotalNum, 数据块总字节数=${pktBytes.size}")
            // A checksum of 0, including the value produced when isValidPacket accepted the field,
            // skips verification.
            if (checkSum == 0L) { // 文件不需要进行checkSum校验，直接进入文件解析和保存处理
                logBx("文件不需要进行checkSum校验，checkSum=$checkSum")
            } else {
                logBx("需要进行checkSum校验")
                // 校验和
                val suc = verifyChecksum(pktBytes, checkSum)
                // A mismatch discards the whole file and restarts from packet 1 after a failed
                // AC25.
                if (!suc) {
                    logBx("文件checkSum校验错误")
                    pktMerging = false
                    sendFileDataEndPktAck(dataType, fileTime, 0)
                    // 丢弃本次传输缓存的校验错误的数据
                    resetCache()
                    sendFileDataRequest(
                        mode = 1, // 从新下载
                        dataType = 1,
                        fileTime = -1L,
                        pktNum = 1,
                        pktNumEnd = 1,
                    )
                    return
                } else {
                    logBx("文件checkSum校验成功")
                }
            }
            pktMerging = false
            "文件报文合并完毕，设置pktMerging=false".logBx("----------")
            // Success is acked and the cache cleared before the data is processed, so the request
            // for the next file goes out without waiting for processing.
            sendFileDataEndPktAck(dataType, fileTime, 1)
            // 清理报文缓存
            resetCache()

            if (existNextFile) {
                // 同步下一个
                sendFileDataRequest(
                    mode = 1, // 从新下载
                    dataType = 1,
                    fileTime = -1L,
                    pktNum = 1,
                    pktNumEnd = 1,
                )
            } else {
                VoiceRecordManager.callbackFileUploadState(FileUploadStateBean())
            }
            // Processing uses the merged bytes and the local type and time, since the object's
            // fields are already zero.
            val suc = processFileData(dataType, fileTime, pktBytes) // 文件解析和保存处理
            if (suc) {
                logBx("文件处理成功")
            } else {
                logBx("文件处理失败")
            }
            // The sync is ended only after the last file has been processed.
            if (!existNextFile) {
                VoiceRecordManager.endSyncVoiceRecordFile()
            }
        } catch (e: Exception) {
            logBx("文件报文合并/处理异常，message=${e.message}")
            pktMerging = false
            "处理文件异常，重置pktMerging=false".logBx("----------")
        }
    }
}
