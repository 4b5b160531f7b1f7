/*
 * Runs one ECG measurement: startMeasure checks device authority, sends the start request and, if
 * the reply's first byte is 1, starts a 90-second timeout and a coroutine loop. process splits
 * each Bluetooth packet into fields and queues it by packet number, and the loop passes packets to
 * processDetail strictly in sequence from recordIndex 1. processDetail decodes and timestamps the
 * samples, filters them through ECGManager.shared() and sends the filtered block to the callback.
 * receiveEcgDataEnd drains the in-order packets left, stops the loop, runs diagnose on all raw
 * samples and reports through callResult. All lists and counters are shared on this object, and
 * reset clears them.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.ext.startDelay
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.isNullOrEmpty
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.bean.EcgDetail
import com.obdevex.ringsdk.bean.EcgMc
import com.obdevex.ringsdk.bean.EcgTotal
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ecg.ECGCallback
import com.obdevex.ringsdk.ext.bytesToSignInt
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toByteArray
import com.obdevex.ringsdk.util.DeviceAuthManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.ext.toRoundingInt
import com.brinobex.product.util.runIo
import com.simo.ecgsdk.ECGManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.PriorityBlockingQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Locale

object EcgManager : BaseManager() {

    private val ecgTag: String = ""
    private const val MEASURE_TYPE = 0x4

    /**
     * Used by startTimeOut as the delay before the timeout error is posted.
     */
    private const val TIMEOUT = 90_000L //超时时间

    private var timeOutJob: Job? = null
    private var processJob: Job? = null

    private var mEcgCallback: ECGCallback? = null

    /**
     * Codes passed to onError: 1 when the authority check fails, 2 when the start reply is empty
     * or its first byte is not 1, 3 when the timeout fires, 4 when the end packet arrives with no
     * samples or diagnose returns nothing.
     */
    const val ECG_ERROR_START_FAIL = 1
    const val ECG_ERROR_ACCESS_DENIED = 2
    const val ECG_ERROR_MEASURE_TIMEOUT = 3
    const val ECG_ERROR_DATA_ERROR = 4

    /**
     * Set by receiveEcgDataEnd. While it is true, process rejects packets and the loop stops
     * consuming them.
     */
    var rcvEnd = false
    var startTime = 0L
    /**
     * In receiveEcgDataEnd, a classification with lower probability than this is reported as type
     * -1.
     */
    const val ECG_CONFIDENCE = 0.88
    /**
     * Packet number the loop expects next. It starts at 1 after reset and rises only when a packet
     * with exactly this index has been processed.
     */
    var recordIndex = 1
    /**
     * One EcgDetail per decoded sample, in packet order. It first holds raw values, then filtered
     * ones, and callResult finally overwrites them with diagnose output.
     */
    var ecgFilterList = mutableListOf<EcgDetail>()
    var filterLi = mutableListOf<Float>()
    var ecgHrList = mutableListOf<Int>()
    /**
     * Sampling rate from the most recent packet. It is stored in the EcgTotal built by callResult.
     */
    var frequency = 0
    /**
     * Raw decoded samples from every packet. receiveEcgDataEnd passes them all to diagnose.
     */
    var ecgDiagnoseList = mutableListOf<Float>()
    /**
     * Ordered by packet index, so peek gives the lowest number waiting. 100 is only the initial
     * capacity, because PriorityBlockingQueue grows without bound.
     */
    private val packetQueue = PriorityBlockingQueue<EcgMc>(100, compareBy { it.index })

    fun cancelTimeout() {
        timeOutJob?.cancel()
    }

    /**
     * Builds an EcgTotal tagged with the current device MAC and returns it. Nothing is stored
     * here.
     */
    fun addEcgTotalRecord(
        startTime: Long = 0L,
        endTime: Long = 0L,
        dayTime: Long = 0L,
        duration: Long = 0L,
        frequency: Int = 250,
        type: Int = 1,
        state: Int = 0,
        result: Int = 0
    ): EcgTotal {
        val ecgTotal =
            EcgTotal(
                getCurrentMac(),
                startTime,
                endTime,
                duration,
                frequency,
                type,
                state,
                result
            )
        return ecgTotal
    }

    private fun initSIMOECG() {
        ECGManager.shared().resetBuffer()
        logBx("------------>initSIMOECG", ecgTag)
    }


    /**
     * 处理一个心电数据包
     * @param mc EcgMc
     */
    @Synchronized
    internal fun processDetail(mc: EcgMc) {

        // Packet fields follow the layout cut by process: [1] start time, [2] sampling rate, [3]
        // packet number, [4] data bytes, [5] bytes per sample, [7] samples.
        val li = mutableListOf<Float>()
        val list = mc.list
        val ecgId = AizoComUtil.getTimeLong(list[1])
        val samplingRate = list[2].toIntBig()//采样率
        val currentPktNum = list[3].toIntBig()//报序号
        logBx("currentPktNum $currentPktNum", ecgTag)
        val totalLength = list[4].toIntBig()//数据长度（Byte）
        val len = list[5].toIntBig()//心电数据类型（Byte）
        if (len <= 0 || samplingRate <= 0) {
            logBx("数据长度或采样率无效 len:$len samplingRate:$samplingRate", ecgTag)
            return
        }
        val ecgData = list[7]  //心电采样数据
        // Any trailing bytes that do not fill a whole sample are ignored.
        val dataSize = ecgData.size / len // 数据量
        // Sample period in milliseconds, rounded; 250 Hz gives 4.
        val t = (1000 / samplingRate.toFloat()).toRoundingInt()
        var ecgDiagnose = 0f
        for (i in 0 until dataSize) {
            val tmp = ByteArray(len)
            System.arraycopy(ecgData, i * len, tmp, 0, len)
            // 2-byte samples are signed integers divided by 10, and 4-byte samples are
            // little-endian floats. For any other width the previous value is kept, starting from
            // 0.
            when (len) {
                2 -> {
                    ecgDiagnose = tmp.bytesToSignInt().toFloat() / 10
                }

                4 -> {
                    ecgDiagnose = bytesToDecFloat(tmp)
                }
            }
            // Offset from the start of the measurement, assuming every earlier packet carried
            // totalLength bytes. At 250 Hz with totalLength 200 and len 4 (50 samples per packet),
            // packet 3 sample i=0 gives 2*(4*50)+4*1 = 404 ms.
            val detailTime = ((currentPktNum - 1) * (t * (totalLength / len)) + t * (i + 1)).toLong()
            val ed = EcgDetail()
            ed.apply {
                this.ecgId = ecgId
                this.timeInMillis = detailTime
                this.ecgValue = ecgDiagnose
            }
            ecgFilterList.add(ed)
            ecgDiagnoseList.add(ecgDiagnose)
            ecgHrList.add(0)   // 心率占位，固定为0
            li.add(ecgDiagnose)
        }

        val simoQueue = DoubleArray(li.size) { li[it].toDouble() }
        val sampleRate = 250.0 //采样率
        // Filters this packet's block as a continuation of earlier blocks. initSIMOECG resets the
        // buffer, so the first packet of a measurement starts fresh.
        val siR = ECGManager.shared().continueProcess(simoQueue, sampleRate)
        logBx("开始往UI丢ECG数据，simoQueue队列大小:${li.size}${siR.first.size}${simoQueue.size}", ecgTag)
        filterLi.addAll(siR.first.map { it.toFloat() }.toList())
        // filterLi accumulates the filtered output of every packet. When its count equals the
        // detail count, every stored detail, including those from earlier packets, is overwritten
        // with the filtered value before this block goes to the callback. On a mismatch, no block
        // is sent for this packet.
        if (ecgFilterList.size == filterLi.size) {
            logBx("-->开始相同数据重新赋值..", ecgTag)
            ecgFilterList.forEachIndexed { index, data ->
                data.ecgValue = filterLi[index]
            }
            val type = object : TypeToken<Pair<DoubleArray, Int>>() {}.type
            val toJson = Gson().toJson(siR, type)
            logBx(toJson, ecgTag)
            runMain {
                mEcgCallback?.onReceive(siR)
            }
        } else {
            logBx("-->SIMO过滤出来的数据跟原始数据大小不一致", ecgTag)
        }
    }

    /**
     * Consumes packetQueue in sequence. A head equal to recordIndex is processed, a head below it
     * is a stale or duplicate packet and is discarded, and a head above it is a gap, so the loop
     * polls every 10 ms until the missing packet arrives.
     */
    internal fun startProcessingLoop() {
        processJob?.cancel()
        processJob = getALifeScope().launch {
            while (isActive) {
                val mc = packetQueue.peek()
                if (mc == null) {
                    delay(10) // 非阻塞等待
                    continue
                }
                when {
                    mc.index == recordIndex -> {
                        // Uses the same monitor as the @Synchronized methods, so processDetail
                        // never overlaps process or receiveEcgDataEnd. rcvEnd is rechecked here so
                        // nothing is consumed once the end packet has been handled.
                        synchronized(this@EcgManager) {
                            if (!rcvEnd) {
                                packetQueue.poll()?.apply {
                                    logBx("${recordIndex.toString()}", ecgTag)
                                    processDetail(this)
                                    recordIndex++
                                }
                            }
                        }
                    }

                    mc.index < recordIndex -> {
                        packetQueue.poll()
                        logBx("${recordIndex}, got ${mc.index}", ecgTag)
                    }

                    else -> {
                        delay(10) // 等待更小的 index
                    }
                }
            }
        }
    }


    /**
     * Returns the first four bytes read as a little-endian IEEE 754 float, or 0 for null. An array
     * shorter than four bytes makes get() throw BufferUnderflowException.
     */
    fun bytesToDecFloat(b: ByteArray?): Float {
        if (b == null) {
            return 0f
        }
        val buffer = ByteBuffer.wrap(b)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        val floatBuffer = buffer.asFloatBuffer()
        val numFloats = b.size / 4
        val floatArray = ArrayList<Float>(numFloats)
        var value = floatBuffer.get()
        for (i in 0 until numFloats) {
            floatArray.add(value)
        }
        return value
    }


    /**
     * 发送报文
     * @param sn Int  序号
     */
    fun sendAck(sn: Int) {
        val dataEnd = byteArrayOf()
        // The reply carries the current time followed by the acknowledged sequence number.
        val timeByte = AizoComUtil.getTimeByte(System.currentTimeMillis())
        val snByte = sn.toByteArray()
        val responseData = ByteUtil.concatAll(
            dataEnd,
            timeByte,
            snByte
        )
        BtHelper.requestHex(responseData, "")
    }

    /**
     * 开始心电测量
     * @param wearType Int               佩戴方式
     * @param callback ECGCallback       回调
     */
    fun startMeasure(wearType: Int, callback: ECGCallback) {
        // Order matters: reset sets mEcgCallback to null, so the new callback is stored only after
        // reset.
        initSIMOECG()
        reset()
        this.mEcgCallback = callback
        getALifeScope().launch {
            //检查设备权限
            val authDeferred = runIo {
                DeviceAuthManager.checkDeviceAuthorityByType(getCurrentMac(), DeviceAuthManager.AuthType.ECG)
            }
            val authorized = authDeferred.await()
            if (!authorized) {
                runMain {
                    mEcgCallback?.onError(ECG_ERROR_START_FAIL)
                }
                return@launch
            }
            //检查权限后再发送
            val measureDeferred = runIo {
                val measureInfo = byteArrayOf()
                val sportMode = byteArrayOf()

                val measureResponse = BtHelper.requestHex(measureInfo, sportMode, "")
                measureResponse
            }
            val result = measureDeferred.await()
            // Only a non-empty reply whose first byte is 1 counts as started. The timeout and the
            // processing loop start only in that case.
            if (!result.isNullOrEmpty() && result.first().toInt() == 1) {
                runMain {
                    mEcgCallback?.onStart()
                }
                startTimeOut()
                startProcessingLoop()
            } else {
                runMain {
                    mEcgCallback?.onError(ECG_ERROR_ACCESS_DENIED)
                }
            }
        }
    }

    /**
     * Replaces any pending timeout. Unless the job is cancelled first by receiveEcgDataEnd, reset
     * or stopMeasure, the MEASURE_TIMEOUT error is posted to the main thread after TIMEOUT.
     */
    fun startTimeOut() {
        cancelTimeout()
        timeOutJob = getALifeScope().launch {
            val deferred = Ktx.runMain {
                mEcgCallback?.onError(ECG_ERROR_MEASURE_TIMEOUT)
            }.startDelay(TIMEOUT)
            deferred.await()
        }
    }

    /**
     * 停止测试ECG
     * @param callback BCallback                    回调
     */
    fun stopMeasure(callback: BCallback) {
        // Clears state and stops the loop before the stop request is sent. The callback gets true
        // for any non-empty reply.
        reset()
        cancelTimeout()
        processJob?.cancel()
        getALifeScope().launch {
            val stopStep = runIo {
                val stopInfo = byteArrayOf()
                val stopData = byteArrayOf()
                BtHelper.requestHex(stopInfo, stopData)
            }
            val result = stopStep.await()
            runMain {
                callback.result(!result.isNullOrEmpty())
            }
        }
    }

    @Synchronized
    fun process(bytes: ByteArray): Int {
        // Returns -1 after the end packet. Otherwise it returns the packet number, or 0 when the
        // bytes split into fewer than eight fields and nothing is queued.
        if (rcvEnd) {
            logBx("$rcvEnd,不再处理后续3712的报文", ecgTag)
            return -1
        }
        // Field sizes add up to 16 bytes of header, and the remaining bytes.size - 16 form the
        // sample field at index 7.
        val list = bytes.split(2, 6, 2, 2, 1, 1, 2, bytes.size - 16)
        var index = 0
        if (list.size < 8) {
            logBx("", ecgTag)
        } else {
            startTime = AizoComUtil.getTimeLong(list[1]) //启动时间
            frequency = list[2].toIntBig()   //采样率
            index = list[3].toIntBig()       //第几个包
            // A duplicate index is queued again. The loop later discards it because recordIndex
            // has already moved past it.
            packetQueue.offer(EcgMc(index, list.toMutableList()))
        }
        logBx("收到蓝牙报文的报序号 $index", ecgTag)
        return index
    }


    fun sendEcgDataEndAck() {
        logBx("", ecgTag)
        val ack = byteArrayOf(0x01)
        val responseData = ByteUtil.concatAll(
            byteArrayOf(),
            ack
        )
        BtHelper.requestHex(responseData)
    }

    @Synchronized
    fun receiveEcgDataEnd(bytes: ByteArray) {
        logBx("", ecgTag)
        cancelTimeout()
        // Processing continues only when the split yields two fields.
        val list = bytes.split(2, bytes.size - 2)
        if (list.size < 2) {
            return
        }
        // Drains only the packets that continue the sequence. Anything after a gap stays
        // unprocessed.
        while (packetQueue.peek()?.index == recordIndex) {
            packetQueue.poll()?.let { processDetail(it) }
            recordIndex++
        }
        // Set before the loop is cancelled, so a loop iteration waiting on the lock skips its
        // poll.
        rcvEnd = true
        processJob?.cancel()
        if (ecgDiagnoseList.isEmpty()) {
            runMain {
                mEcgCallback?.onError(ECG_ERROR_DATA_ERROR)
            }
            return
        }
        // Runs on the raw samples, not the filtered ones, at a fixed 250 Hz. Index [0] holds
        // waveform data, [1] the statistics read by index below, and [2] the class and its
        // probability.
        val diagnose = ECGManager.shared().diagnose(DoubleArray(ecgDiagnoseList.size) { ecgDiagnoseList[it].toDouble() }, 250.0)
        if (diagnose.isEmpty()) {
            runMain {
                mEcgCallback?.onError(ECG_ERROR_DATA_ERROR)
            }
            return
        }
        val resList = diagnose[0]
        val statList = diagnose[1]
        val foreResult = diagnose[2]
        val ecgType =
            listOf("", "", "", "", "", "", "", "")
        val type = foreResult[0]       //结果分类ret
        val confidenceProbability = foreResult[1]    //分类概率
        val avCounts = statList[10]      //AV个数
        val avbCounts = statList[11]     //AVB个数
        val pvcCounts = statList[12]    //室上性早搏数
        logBx(resList.size, "---------diagnose------------->测量后大小")
        val resMsg = buildString {
            append(
                "minHR:${statList[0].fmt()}, " +
                        "meanHR:${statList[1].fmt()}, " +
                        "maxHR:${statList[2].fmt()}\n" +
                        "minRR:${statList[3].fmt()}, " +
                        "meanHR:${statList[4].fmt()}, " +
                        "maxHR:${statList[5].fmt()}"  //心率
            )
            append("${statList[6].fmt()}")        //HRV
            append("${statList[7].fmt()}")       //HRT
            append("${statList[8].fmt()}")       //QT
            append("${statList[9].fmt()}")       //QTC
            append("${ecgType[type.toInt()]}")   //结果
            append("${confidenceProbability.fmt()}")  //分类概率
            append("${avCounts.toInt()}")
            append("${avbCounts.toInt()}")
            append(", 室上性早搏数:${pvcCounts.toInt()}\n")
        }
        logBx("${resMsg}", ecgTag)
        val avg = statList[1]
        // For example, a class with probability 0.80 becomes -1, while 0.93 keeps the class.
        val t = if (confidenceProbability < ECG_CONFIDENCE) -1 else type.toInt()

        callResult(
            type = t,
            //-1--置信度过低
            averageHR = avg.toInt(),
            data = resList,
        )

    }

    /**
     * Type -1 or 5 becomes 0 when the average heart rate is in 50..120. For example, -1 with 72
     * bpm gives 0, and -1 with 130 bpm stays -1.
     */
    fun callResult(type: Int, averageHR: Int, data: DoubleArray) {
        logBx("${ecgFilterList.size}", ecgTag)
        val result = if (type == -1 || type == 5) {
            if (averageHR in 50..120) 0 else type
        } else {
            type
        }
        val duration = 30L
        val ecgTotal = addEcgTotalRecord(
            startTime,
            startTime,
            startTime.cleanDay(),
            duration,
            frequency,
            1,
            result,
            averageHR
        )
        logBx("拼接数据大小:${ecgFilterList.size},诊断后数据大小:${data.size}", ecgTag)

        // Diagnose output replaces detail values position by position. Details past its length
        // keep their filtered values.
        ecgFilterList.forEachIndexed { index, detail ->
            if (index < data.size) {
                detail.ecgValue = data[index].toFloat()
            }
        }
        logBx("", ecgTag)

        runMain {
            mEcgCallback?.onFinish(ecgTotal, ecgFilterList)
        }

    }

    /**
     * Resets the expected packet number to 1, drops queued packets and sets the callback to null.
     * processJob is not cancelled here.
     */
    fun reset() {
        recordIndex = 1
        ecgFilterList.clear()
        filterLi.clear()
        ecgDiagnoseList.clear()
        ecgHrList.clear()
        packetQueue.clear()
        rcvEnd = false
        mEcgCallback = null
        cancelTimeout()
    }

}

/**
 * Locale.ROOT keeps the decimal point as '.', so 72.456 gives "72.46".
 */
fun Double.fmt(fmt: String = "%.2f") = String.format(Locale.ROOT, fmt, this)
