/*
 * Keeps one registered VoiceRecordCallback and delivers voice-record file sync events to it
 * through runMain, awaiting each delivery before returning. startSyncVoiceRecordFile asks
 * BeFileTransferWithRfbpUtil to start a file transfer and reports the outcome through onStart.
 * callbackFileUploadState forwards progress, and endSyncVoiceRecordFile reports the finish.
 * processOpusFileData parses the 16-byte header of a received file and hands an OpusFileBean to
 * onReceive. toOggBytes and encodeOggFile cut that bean's payload into fixed-size packets and wrap
 * them in an Ogg container.
 */
package com.obdevex.ringsdk.voicerecord

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntSmallEndian
import com.obdevex.ringsdk.be.core.BeFileTransferWithRfbpUtil
import com.obdevex.ringsdk.bean.FileUploadStateBean
import com.obdevex.ringsdk.bean.OpusFileBean
import com.obdevex.ringsdk.bean.VoiceRecordResultBean
import com.obdevex.ringsdk.callback.VoiceRecordCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import com.obdevex.ringsdk.util.opusogg.OpusOggFileEncapUtil
import com.brinobex.product.util.runMain

object VoiceRecordManager {


    /**
     * The single listener shared by every dispatch. While it is null, events are dropped silently,
     * because each dispatch reaches it through a safe call.
     */
    private var callback: VoiceRecordCallback? = null


    fun getCallback(): VoiceRecordCallback? = callback


    /**
     * Replaces any earlier listener, so only one is registered at a time.
     */
    fun setCallback(c: VoiceRecordCallback) {
        clearCallback()
        callback = c
    }


    fun clearCallback() {
        callback = null
    }


    /**
     * onStart receives code 1 "Success" or 2 "Failed", depending on the Boolean the request
     * returns. On the default path it may instead receive code 7, carrying the unfinished file's
     * info.
     */
    suspend fun startSyncVoiceRecordFile(isOnlyUploadLogFile: Boolean) {
        if (isOnlyUploadLogFile) {
            // The request runs through Ktx.runIo, and its Boolean result is awaited before the
            // callback is chosen.
            val notweekendFileDataRequest = Ktx.runIo { BeFileTransferWithRfbpUtil.sendFileDataRequestByType(1) }.await()
            if (!notweekendFileDataRequest) {
                runMain {
                    callback?.apply {
                        val bean = VoiceRecordResultBean()
                        bean.code = 2
                        bean.message = "Failed"
                        bean.data = null
                        onStart(bean)
                    }
                }.await()
            } else {
                runMain {
                    callback?.apply {
                        val bean = VoiceRecordResultBean()
                        bean.code = 1
                        bean.message = "Success"
                        bean.data = null
                        onStart(bean)
                    }
                }.await()
            }
        } else {
            // A non-null result marks an unfinished earlier transfer. In that case no new request
            // is sent, and onStart gets code 7 with that info as data.
            val notFinishFileName = BeFileTransferWithRfbpUtil.getFileInfo()
            if (notFinishFileName != null) {
                logBx("正在上传文件，fileType=${notFinishFileName.fileType}, fileTime=${notFinishFileName.fileTime}")
                runMain {
                    callback?.apply {
                        val beResultBean = VoiceRecordResultBean()
                        beResultBean.code = 7
                        beResultBean.message = "In transferring"
                        beResultBean.data = notFinishFileName
                        onStart(beResultBean)
                    }
                }.await()
            } else {
                logBx("没有未传完的文件，查询是否有文件需要上传")
                val notweekendFileDataRequest = Ktx.runIo { BeFileTransferWithRfbpUtil.sendFileDataRequestDefault(1) }.await()
                if (!notweekendFileDataRequest) {
                    runMain {
                        callback?.apply {
                            val bean = VoiceRecordResultBean()
                            bean.code = 2
                            bean.message = "Failed"
                            bean.data = null
                            onStart(bean)
                        }
                    }.await()
                } else {
                    runMain {
                        callback?.apply {
                            val bean = VoiceRecordResultBean()
                            bean.code = 1
                            bean.message = "Success"
                            bean.data = null
                            onStart(bean)
                        }
                    }.await()
                }
            }
        }
    }


    /**
     * Always reports code 1 "Success" through onFinish, without checking any transfer state.
     */
    suspend fun endSyncVoiceRecordFile() {
        runMain {
            callback?.apply {
                val bean = VoiceRecordResultBean()
                bean.code = 1
                bean.message = "Success"
                bean.data = null
                onFinish(bean)
            }
        }.await()
    }


    /**
     * The bean is passed to onProgress unchanged.
     */
    suspend fun callbackFileUploadState(bean: FileUploadStateBean) {
        runMain {
            callback?.onProgress(bean)
        }.await()
    }


    /**
     * Returns true only for file version 1, after the onReceive dispatch has been awaited, even
     * when no callback is set. Input shorter than 16 bytes, version 2 and any other version all
     * return false without calling the callback.
     */
    suspend fun processOpusFileData(fileType: Int, fileTime: Long, responseBytes: ByteArray): Boolean {
        if (responseBytes.size < 16) {
            logBx("OPUS码流文件长度错误，总字节数=${responseBytes.size}")
            return false
        }
        // Header is 1+4+1+2+2+2+4 = 16 bytes, little-endian; the second chunk is not read.
        // A 100-byte response leaves an 84-byte payload in byteList[7].
        val byteList = responseBytes.split(*intArrayOf(1, 4, 1, 2, 2, 2, 4, responseBytes.size - 16))
        // Each header field is decoded little-endian from its own chunk, in the order the split
        // produced them.
        val fileVersion = byteList[0].toIntSmallEndian()
        val channelCount = byteList[2].toIntSmallEndian()
        val sampleFrequency = byteList[3].toIntSmallEndian()
        val frameDuration = byteList[4].toIntSmallEndian()
        val frameSize = byteList[5].toIntSmallEndian()
        val bitRate = byteList[6].toIntSmallEndian()
        val fileBytes = byteList[7]
        when (fileVersion) {
            1 -> {
                logBx("Apollo原厂的OPUS码流格式文件")
                runMain {
                    callback?.apply {
                        val opusBean = OpusFileBean()
                        opusBean.fileTime = fileTime
                        val timeStr24 = TimeUtil.getTimeStr24(fileTime, true)
                        // A type 1 file is named like "1_<time>.opus". Any other type keeps the
                        // same pattern but ends in ".txt".
                        opusBean.fileName = if (fileType == 1) {
                            "${fileType}_${timeStr24}.opus"
                        } else {
                            "${fileType}_${timeStr24}.txt"
                        }
                        opusBean.fileVersion = fileVersion
                        opusBean.channelCount = channelCount
                        opusBean.sampleFrequency = sampleFrequency
                        opusBean.frameDuration = frameDuration
                        opusBean.frameSize = frameSize
                        opusBean.bitRate = bitRate
                        opusBean.fileBytes = fileBytes
                        onReceive(opusBean)
                    }
                }.await()
            }
            2 -> {
                logBx("2版本的OPUS码流格式文件，暂不支持")
                return false
            }
            else -> {
                logBx("未知参数的OPUS码流格式文件，不处理")
                return false
            }
        }
        return true
    }


    /**
     * Returns an empty array when the bean has no payload. The sample rate is fixed at 48000
     * instead of taken from sampleFrequency, and frameSize serves as the fixed packet length.
     */
    fun toOggBytes(opusFile: OpusFileBean): ByteArray {
        if (opusFile.fileBytes == null) {
            return ByteArray(0)
        }
        // replace changes every "opus" in the name, not only the extension. The result is used
        // only in encodeOggFile's error log.
        val oggName = opusFile.fileName.replace("opus", "ogg")
        val oggFileBytes = encodeOggFile(
            oggName,
            opusFile.fileBytes!!,
            opusFile.channelCount,
            48000,
            opusFile.frameDuration,
            opusFile.frameSize
        )
        return oggFileBytes
    }


    /**
     * Returns an empty array for an empty payload or when any exception is thrown inside the try.
     * A zero packet length throws at the modulo and lands in the same path.
     */
    fun encodeOggFile(
        fileName: String,
        opusBytes: ByteArray,
        channelCount: Int,
        opusSampleRateFixed: Int,
        opusFrameTime: Int,
        onePacketLenFixed: Int
    ): ByteArray {
        opusBytes.size.logBx("********************OPUS码流字节数")
        if (opusBytes.size == 0) {
            logBx("OPUS采样数据码流为空")
            return ByteArray(0)
        }
        try {
            val opusBytesLength = opusBytes.size
            // Trailing bytes that do not fill a whole packet are dropped. For example, 1000 bytes
            // with 80-byte packets give a remainder of 40, a trueLen of 960 and 12 packets.
            val restLength = opusBytes.size % onePacketLenFixed
            val trueLen = opusBytesLength - restLength
            val bufferData = ByteArray(trueLen)
            System.arraycopy(opusBytes, 0, bufferData, 0, trueLen)
            val len = bufferData.size
            val opusPackets: MutableList<ByteArray> = mutableListOf()

            // Each packet is copied into its own array, so the list does not share storage with
            // opusBytes.
            for (i in 0 until (len / onePacketLenFixed)) {
                val onePacket = ByteArray(onePacketLenFixed)
                System.arraycopy(bufferData, i * onePacketLenFixed, onePacket, 0, onePacketLenFixed)
                opusPackets.add(onePacket)
            }

            // createOggFileWithCRC receives the packets in input order, along with the rate, the
            // frame duration and the channel count.
            val oggFileBytes = OpusOggFileEncapUtil.createOggFileWithCRC(
                opusPackets,
                opusSampleRateFixed,
                opusFrameTime,
                channelCount
            )
            logBx("********************封装后的OGG文件字节数：${oggFileBytes.size}")
            return oggFileBytes
        } catch (e: Exception) {
            "encodeOggFileAndSaveFile $fileName error$e".logBx()
        }
        // Reached only after the catch block has logged an exception.
        return ByteArray(0)
    }

}
