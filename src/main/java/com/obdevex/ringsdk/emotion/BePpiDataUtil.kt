/*
 * Parses a byte buffer of length-prefixed PPI records and reports the records measured after a
 * given time to the callback lists in Constant, with each dispatch run through runMain and
 * awaited. The shared emotionDataMode picks the output. At 1, each record's timed intervals are
 * sent as EmotionRawData. At any other value, the intervals go to EmotionHttp, and the reply is
 * mapped through MoodAlgorithm into EmotionModel objects. The mode is read at each decision inside
 * handlePpiData, so callers set it before parsing and may reset it to 0 afterwards.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntSmall
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.bean.EmotionAlgoResult
import com.obdevex.ringsdk.bean.EmotionModel
import com.obdevex.ringsdk.bean.EmotionRawData
import com.obdevex.ringsdk.bean.PpiItemBean
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toDataString
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.util.DeviceAuthManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.util.runMain

object BePpiDataUtil {

    /**
     * Output mode read by handlePpiData: 1 selects raw PPI callbacks, and any other value,
     * including the default 0, selects the analysis request path.
     */
    var emotionDataMode = 0

    fun setEmotionCallBackDataModel(mode: Int) {
        emotionDataMode = mode
    }

    /**
     * Restores the default analysis path that handlePpiData uses when the mode is not 1.
     */
    fun resetEmotionCallBackDataModel() {
        emotionDataMode = 0
    }

    /**
     * Hands every registered emotion callback the given list on the main thread, or a fresh empty
     * list when the argument is null, and suspends until the dispatch finishes.
     */
    suspend fun callbackEmotions(emotions: List<EmotionModel>?): Unit {
        if (emotions == null) {
            logBx(this, "没有情绪数据，回调空队列")
            runMain {
                Constant.emotionCallback.forEach {
                    it.onEmotions(mutableListOf())
                }
            }.await()
        } else {
            logBx(this, "回调情绪数量队列")
            runMain {
                Constant.emotionCallback.forEach {
                    it.onEmotions(emotions)
                }
            }.await()
        }
    }

    /**
     * Same dispatch as callbackEmotions but for the raw-data callbacks; null becomes an empty
     * list, so listeners are still notified.
     */
    suspend fun callbackEmotionRawDatas(emotionRawDatas: List<EmotionRawData>?): Unit {
        if (emotionRawDatas == null) {
            logBx(this, "没有情绪原始数据，回调空队列")
            runMain {
                Constant.emotionRawDataCallback.forEach {
                    it.onEmotions(mutableListOf())
                }
            }.await()
        } else {
            logBx(this, "回调情绪原始数量队列")
            runMain {
                Constant.emotionRawDataCallback.forEach {
                    it.onEmotions(emotionRawDatas)
                }
            }.await()
        }
    }

    /**
     * Reads the two bytes at startPos and converts them with toIntBig; System.arraycopy throws if
     * fewer than two bytes remain after startPos.
     */
    fun getPktDataLength(pktBytes: ByteArray, startPos: Int): Int {
        val dataInfo = ByteArray(2)
        System.arraycopy(pktBytes, startPos, dataInfo, 0, 2)
        val packetLength: Int = dataInfo.toIntBig()
        return packetLength
    }

    /**
     * Same two-byte read as getPktDataLength but converted with toIntSmall.
     */
    fun getPktDataLength_LittleEnd(pktBytes: ByteArray, startPos: Int): Int {
        val dataInfo = ByteArray(2)
        System.arraycopy(pktBytes, startPos, dataInfo, 0, 2)
        val packetLength: Int = dataInfo.toIntSmall()
        return packetLength
    }

    /**
     * Walks the records in data, skipping those whose measure time is not after lastTime. Returns
     * 0 for null or short input, a zero record length, or a missing mood authorization, and 1 when
     * the walk runs off the end of the buffer.
     */
    suspend fun handlePpiData(
        startTime: Int,
        data: ByteArray?,
        lastTime: Long
    ): Int {
        logBx(this, "情绪PPI数据解析, 数据块总长度=${data?.size}")
        // Anything under 16 bytes cannot hold even one record header, so listeners get an empty
        // list for the current mode instead of nothing.
        if (data == null || data.size < 16) {
            logBx(this, "情绪PPI数据为空, 直接回调")
            if(emotionDataMode == 1){
                logBx(this, "回调PPI原始数据")
                callbackEmotionRawDatas(null)
            } else {
                logBx(this, "请求情绪分析数据")
                callbackEmotions(null)
            }
            return 0
        }

        // The first record's length sits in the first two bytes. That length counts the whole
        // record, header included, so adding it to the record's offset gives the next record's
        // offset.
        var totalLength = 0
        // PPI数据包长度
        var ppiDataLength = getPktDataLength(data, totalLength)
        var totalEmotionCount = 0
        var ppiDataStartIndex = 0
        logBx(this, "开始解析情绪PPI数据, 数据起始位置=$ppiDataStartIndex, 数据块长度=$ppiDataLength")
        val listEmotions: MutableList<EmotionModel> = mutableListOf()
        val listRawEmotions: MutableList<EmotionRawData> = mutableListOf()
        // A record whose stated length runs past the buffer ends the loop without being parsed.
        // For example, with 100 bytes, a record at offset 60 claiming 50 bytes stops the walk.
        while (totalLength + ppiDataLength <= data.size) {
            // A zero length would never advance the offset, so parsing stops here with result 0.
            if (ppiDataLength == 0) {
                logBx(this, "数据长度为0, 结束情绪数据处理, 当前位置=${totalLength}")
                return 0
            }
            // Records of 16 bytes or fewer are header only. They are stepped over without counting
            // them or notifying anyone.
            if (ppiDataLength <= 16) {
                // 本情绪数据长度<=16, 无PPI数据, 直接取下一个情绪数据
                // 数据没有处理, 强制更新处理后数据进度
                ppiDataStartIndex += ppiDataLength
                // At least two bytes must remain to read the next length; otherwise the loop is
                // left with result 1.
                if (ppiDataStartIndex + 2 > data.size) {
                    logBx(this, "数据长度超过剩余字节数, 结束情绪数据处理, 当前位置=$ppiDataStartIndex")
                    totalLength = ppiDataStartIndex
                    break
                }
                // 下一个情绪数据数据长度
                ppiDataLength = getPktDataLength(data, ppiDataStartIndex)
                logBx(this, "本情绪数据长度<=16, 无PPI数据, 直接取下一个情绪数据, 数据起始位置=$ppiDataStartIndex, 数据块长度=$ppiDataLength")
                totalLength = ppiDataStartIndex
            } else {
                totalEmotionCount++
                var ppiDataPakString = ""
                // PPI数据长度
                val restLength = ppiDataLength - 16
                //  测量事件
                var measureTime: Long = 0
                val perLength: Int
                val multiple: Int
                val ppiDataList: MutableList<PpiItemBean> = mutableListOf()
                val emotionData = ByteArray(ppiDataLength)
                System.arraycopy(data, ppiDataStartIndex, emotionData, 0, ppiDataLength)
                // Header layout: 2 bytes length, 6 bytes measure time, 1 byte bytes-per-interval,
                // 1 byte factor, 6 more bytes, then the interval data. A 40-byte record therefore
                // carries 24 bytes of intervals.
                val sizes = intArrayOf(
                    2,
                    6,
                    1,
                    1,
                    6,
                    restLength
                )
                val splitArray = emotionData.split(*sizes)
                // 测量时间
                measureTime = AizoComUtil.getTimeLong(splitArray[1])
                // If either single-byte field passes BeDataReceive.isValidPacket, the record is
                // read with two bytes per interval and a factor of 1; otherwise both bytes are
                // used as given.
                if (BeDataReceive.isValidPacket(splitArray[2]) || BeDataReceive.isValidPacket(
                        splitArray[3]
                    )
                ) {
                    // PPI存储方式及系数
                    perLength = 2
                    multiple = 1
                } else {
                    // 单PPI数据字节数
                    perLength = splitArray[2].toIntBig()
                    // PPI数据系数
                    multiple = splitArray[3].toIntBig()
                }
                // PPI数据
                val ppiData: ByteArray = splitArray[5]
                logBx(
                    this,
                    "第" + totalEmotionCount + "个情绪数据, 数据起始位置=" + ppiDataStartIndex + ", 测量时间=" + measureTime + ", 数据块长度=" + ppiDataLength + ", 单PPI数据字节数=" + perLength + ", PPI数据系数=" + multiple + ", PPI数据长度=" + restLength
                )
                //处理PPI数组数据
                val count: Int = if (perLength > 0) ppiData.size / perLength else 0
                // Each item's timestamp is the measure time plus the running sum of scaled
                // intervals. For example, measure time 1000 with intervals 400 and 350 at factor 2
                // gives items (1800, 800) and (2500, 700).
                var temp = measureTime
                for (i in 0 until count) {
                    val ppi = ByteArray(perLength)
                    System.arraycopy(ppiData, perLength * i, ppi, 0, perLength)
                    val ppiData: Int = ppi.toIntBig()
                    val ppiMultipleData = ppiData * multiple
                    temp += ppiMultipleData
                    ppiDataList.add(PpiItemBean(temp.toString(), ppiMultipleData.toString()))
                }

                ppiDataPakString =
                    "第" + totalEmotionCount + "个情绪数据, 数据起始位置=" + ppiDataStartIndex + ", 测量时间=" + measureTime.toDataString(
                        "yyyy-MM-dd HH:mm:ss"
                    ) + ", 数据块长度=" + ppiDataLength + ", PPI数据长度=" + restLength + ", PPI数据个数=" + ppiDataList.size + ", PPI数据=" + Gson().toJson(
                        ppiDataList, object : TypeToken<List<PpiItemBean?>?>() {}.type
                    )
                logBx(this, ppiDataPakString)

                // Records at or before lastTime count as already reported and produce no callback,
                // but the offset still advances past them.
                if (measureTime > lastTime) {
                    if (ppiDataList.size > 1) {
                        ppiDataList.sortBy { it.timestamp }
                    }
                    if (emotionDataMode == 1) {
                        logBx(this, "回调PPI原始数据")
                        val betweenPpiModel = EmotionRawData(getCurrentMac(), measureTime, ppiDataList)
                        logBx(
                            this,
                            "生成PPI原始数据对象=${
                                Gson().toJson(
                                    betweenPpiModel,
                                    object : TypeToken<EmotionRawData?>() {}.type
                                )
                            }"
                        )
                        // The list keeps growing across records, and the whole list is sent after
                        // each one, so listeners see earlier records again on every dispatch.
                        listRawEmotions.add(betweenPpiModel)
                        runMain {
                            Constant.emotionRawDataCallback.forEach {
                                it.onEmotions(listRawEmotions)
                            }
                        }.await()
                    } else{
                        logBx(this, "请求upmood分析API")
                        // Without mood authorization for the current device the method returns 0
                        // at once, leaving this and all later records unprocessed.
                        val hasAuth = DeviceAuthManager.checkDeviceAuthorityByType(getCurrentMac(), DeviceAuthManager.AuthType.MOOD)
                        if(!hasAuth){
                            logIx("该戒指未获得情绪功能授权")
                            return 0
                        }
                        // The request runs through Ktx.runIo. When tryAwait yields null, this
                        // record adds no model and triggers no callback, and parsing moves on.
                        val apiResultList = Ktx.runIo {
                            EmotionHttp.request(ppiDataList)
                        }.tryAwait()
                        if (apiResultList != null) {
                            // Only the first result in the reply is used.
                            val emotionResult: EmotionAlgoResult = apiResultList[0]
                            val emotionStress = emotionResult.stress_level
                            val emotionStressLabel = emotionResult.stress_label
                            val emotionValence = emotionResult.valence_level
                            val emotionLabel = emotionResult.emotion_label
                            val valence = MoodAlgorithm.UpmoodValenceMap(emotionValence)
                            val stress = MoodAlgorithm.UpmoodStressMap(emotionStress)
                            val newEmotion = MoodAlgorithm.emotionLabel2EmotionLevel(emotionLabel)
                            // Fatigue is computed from the raw stress level and the already mapped
                            // valence, and its level form is only logged.
                            val mentalFatigue = MoodAlgorithm.calcuFatigue(emotionStress,valence)
                            val newEmotionFatigue = MoodAlgorithm.fatigue2FatigueLevel(mentalFatigue)
                            logBx(
                                this,
                                ("第" + totalEmotionCount + "个情绪数据分析结果, 测量时间=" + measureTime.toDataString("yyyy-MM-dd HH:mm:ss")
                                        + ", stressRaw=" + emotionStress
                                        + ", stress=" + stress
                                        + ", stressLabel=" + emotionStressLabel
                                        + ", valenceRaw=" + emotionValence
                                        + ", valence=" + valence
                                        + ", emotionLabel=" + emotionLabel
                                        + ", emotionLevel=" + newEmotion
                                        + ", fatigue=" + mentalFatigue
                                        + ", fatigueLevel=" + newEmotionFatigue)
                            )
                            // The model stores the mapped stress, mapped valence and emotion
                            // level, plus the measure time both as is and passed through cleanDay.
                            val emotionModel =
                                EmotionModel(
                                    getCurrentMac(), measureTime,
                                    measureTime.cleanDay(),
                                    stress,
                                    valence,
                                    newEmotion,
                                    mentalFatigue
                                )
                            logBx(
                                this,
                                "生成Mood对象, 测量时间=" + measureTime.toDataString("yyyy-MM-dd HH:mm:ss")
                            )
                            listEmotions.add(emotionModel)
                            logBx(
                                this,
                                "保存数据成功, 测量时间=" + measureTime.toDataString("yyyy-MM-dd HH:mm:ss")
                            )
                            // As on the raw path, the full accumulated list is sent after each
                            // analysed record.
                            runMain {
                                Constant.emotionCallback.forEach {
                                    it.onEmotions(listEmotions)
                                }
                            }.await()
                        }
                    }

                } else {
                    logBx(this, "本地时间已经回调过，measureTime " + measureTime)
                }

                // 更新处理后数据进度
                ppiDataStartIndex += ppiDataLength
                // When fewer than two bytes remain, ppiDataLength keeps the current record's
                // length. That is over 16, so the loop condition fails on the next check and ends
                // the walk.
                if (ppiDataStartIndex + 2 <= data.size) {
                    // 下一个情绪数据数据长度
                    ppiDataLength = getPktDataLength(data, ppiDataStartIndex)
                    logBx(
                        this,
                        "下一个情绪数据, 数据起始位置=$ppiDataStartIndex, 数据块长度=$ppiDataLength"
                    )
                } else {
                    logBx(
                        this,
                        "数据长度超过剩余字节数, 结束情绪数据处理, 当前位置=$ppiDataStartIndex"
                    )
                }
                totalLength = ppiDataStartIndex
            }
        }
        // Reached when the next stated length does not fit in the remaining bytes, including when
        // the buffer was consumed exactly.
        return 1
    }
}
