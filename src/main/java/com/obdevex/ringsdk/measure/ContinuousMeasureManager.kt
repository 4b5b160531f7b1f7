/*
 * Sends continuous-measurement commands to a connected ring over Bluetooth and turns the short
 * acknowledgements into listener or callback results. Each public entry point checks the
 * connection first, then does the blocking request on an IO coroutine and awaits it. The send
 * functions build big-endian packets whose reply code is always the request code plus one.
 * startMeasure and stopMeasure share the listener and current-type fields: start stores them
 * before sending, and only a successful stop clears them.
 */
package com.obdevex.ringsdk.measure

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toLongBig
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.ext.allNullOrZero
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.util.TimeUtil
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * A singleton, so the stored listener and measure type are shared by every caller in the process.
 */
object ContinuousMeasureManager : BaseManager() {

    /**
     * 连续测量监听器。<br/>
     * PPI测量、心率呼吸血氧测量等都通过此对象返回测量数据。
     */
    var continuousMeasureListener: ContinuousMeasureListener? = null

    /**
     * 当前测量类型。
     */
    private var currentMeasureType: Int = 0


    /**
     * 获取当前测量状态。
     *
     * @param callback 获取结果回调。
     */
    fun getMeasureStatus(callback: MeasureStatusCallback) {
        // When not connected, status 0 is delivered on the main thread and nothing is sent.
        if (!BtHelper.isConnect()) {
            logIx("设备未连接，不能查询测量状态", "getMeasureStatus")
            getALifeScope().launch {
                runMain {
                    callback.result(MeasureStatus().apply { status = 0 })
                }
            }
            return
        }
        getALifeScope().launch {
            // The blocking request runs on IO and is awaited, so ack may be null when the ring
            // does not answer in time.
            val ack = Ktx.runIo { sendQueryMeasureState() }.await()
            logIx(ack.toString(), "已发送连续测量状态查询报文")

            //返回的数据是 13 字节的长度
            if (ack != null && ack.size >= 13) {
                //2byte指令 + 1byte状态 + 2byte类型 + 8byte开始测量时间戳
                val parts = ack.split(2, 1, 2, 8)
                // The 13 bytes split as 2+1+2+8, and index 0, the echoed command code, is ignored.
                val measureStatus = parts[1].toIntBig()
                val measureType = parts[2].toIntBig()

                //startTime
                val startTime = if (parts[3].allNullOrZero()) {
                    // An all-zero timestamp field is reported as 0 rather than decoded.
                    0L
                } else {
                    parts[3].toLongBig()
                }


                logIx("getMeasureStatus(), Receive measure status ack, MeasureStatus=$measureStatus, MeasureType=$measureType, StartTime=${TimeUtil.getTimeStr2(
                        startTime)}")
                runMain {
                    callback.result(MeasureStatus(
                        startTime,
                        measureType,
                        startTime,
                        measureStatus
                    ))
                }
            } else {
                // A null ack and one shorter than 13 bytes are both reported as status 0, the same
                // as the disconnected case.
                logIx("戒指无响应或者响应错误", "getMeasureStatus")
                runMain {
                    callback.result(MeasureStatus().apply { status = 0 })
                }
            }
        }
    }


    /**
     * 启动连续测量。
     *
     * @param ppiMeasureListener 测量结果回调接口。
     * @param measureType 测量类型。
     * @param measureMode 测量方式。
     * @param timeout 超时时间，单位为秒，小于等于0时按65535下发，大于等于65535时按65534下发。
     * @param wearMode 佩戴方式。
     */
    fun startMeasure(
        ppiMeasureListener: ContinuousMeasureListener,
        measureType: Int,
        measureMode: Int = 1,
        timeout: Int = 0,
        wearMode: Int = 1
    ) {
        // When not connected, onStart(0) is posted and the listener is not stored.
        if (!BtHelper.isConnect()) {
            logIx("设备未连接，不能启动测量", "startContinuousMeasure")
            getALifeScope().launch {
                runMain {
                    ppiMeasureListener.onStart(0)
                }
            }
            return
        }

        // The listener is stored before the command is sent, so it stays set after a failed start
        // until a stop succeeds.
        this.continuousMeasureListener = ppiMeasureListener
        this.currentMeasureType = measureType
        logIx("startMeasure(), Added measure listener.")

        getALifeScope().launch {
            //超时处理
            val timeSeconds = when {
                // Clamps the timeout into two bytes: 0 or -5 becomes 65535, 70000 becomes 65534,
                // and 30 stays 30.
                timeout <= 0 -> {
                    65535
                }
                timeout >= 65535 -> {
                    65534
                }
                else -> {
                    timeout
                }
            }

            // measureMode goes to startType and wearMode goes to exerciseType in sendStartMeasure.
            val ack = Ktx.runIo { sendStartMeasure(measureType, measureMode, timeSeconds, wearMode) }.await()
            logIx(ack.toString(), "已发送启动连续测量报文")

            //返回的数据是5字节的长度
            if (ack != null && ack.size >= 5) {
                // Byte 4 holds the result: 1 means started, and any other value is passed raw to
                // onStart. These callbacks run directly in the coroutine, not through runMain.
                val result = ack[4] == 1.toByte()
                logIx("startMeasure(), Receive start measure ack, result=$result, MeasureType=$measureType")
                if (result) {
                    //启动成功
                    continuousMeasureListener?.onStart(1)
                } else {
                    //启动失败
                    continuousMeasureListener?.onStart(ack[4].toInt())
                }
            } else {
                //无响应
                continuousMeasureListener?.onStart(0)
            }
        }
    }


    /**
     * 停止连续测量。
     *
     * 包含PPI测量、血氧心率呼吸测量等。
     *
     * @param measureType 测量类型。
     */
    fun stopMeasure(measureType: Int) {
        // When not connected, onEnd(0) is posted and the stored listener and type are kept.
        if (!BtHelper.isConnect()) {
            logIx("设备未连接，不能停止测量", "stopContinuousMeasure")
            getALifeScope().launch {
                runMain {
                    continuousMeasureListener?.onEnd(0)
                }
            }
            return
        }

        getALifeScope().launch {
            val ack = Ktx.runIo { sendStopMeasure(measureType) }.await()
            logIx(ack.toString(), "已发送停止连续测量报文")

            //返回的数据是5字节的长度
            if (ack != null && ack.size >= 5) {
                // Byte 4 holds the result, and only 1 counts as stopped.
                val result = ack[4] == 1.toByte()
                logIx("stopMeasure(), Receive stop measure ack, result=$result, MeasureType=$measureType")
                if (result) {
                    //停止成功
                    //延迟几秒往外回调
                    Thread.sleep(5000)
                    // Thread.sleep blocks the coroutine's thread for 5 seconds first. The type is
                    // then reset, onEnd(1) reaches the listener, and only afterwards is the
                    // listener cleared.
                    currentMeasureType = 0
                    continuousMeasureListener?.onEnd(1)
                    continuousMeasureListener = null
                    logIx("stopMeasure(), Stopped measure successfully, Removed measure listener.")
                } else {
                    continuousMeasureListener?.onEnd(0)
                }
            } else {
                continuousMeasureListener?.onEnd(0)
            }
        }
    }

    /**
     * 发送查询连续测量状态的报文。
     *
     */
    fun sendQueryMeasureState(): ByteArray? {
        // The query is only the two-byte command code; requestHex waits for a reply tagged 44050.
        val data = ByteUtil.concatAll(
            44049.toByteBig(2)
        )

        //返回的数据是13字节的长度
        val ack = BtHelper.requestHex(data, 44050.toByteBig(2), BtHelper.BT_RESPONSE_WAIT_TIME, "")
        return ack
    }

    /**
     * 发送启动连续测量报文。
     *
     * @param measureType 测试类型。
     *
     */
    fun sendStartMeasure(
        measureType: Int,
        startType: Int = 1,
        timeOut: Int = 0xFFFF,
        exerciseType: Int = 1,
        p1: Int = 0xFF,
        p2: Int = 0xFF,
        p3: Int = 0xFF,
        p4: Int = 0xFF
    ): ByteArray? {
        // The packet is 12 bytes: code 2, type 2, exerciseType 1, startType 1, timeout 2, then p1
        // to p4 one byte each. exerciseType goes before startType even though the parameters list
        // them the other way round.
        val data = ByteUtil.concatAll(
            44051.toByteBig(2),
            measureType.toByteBig(2),
            exerciseType.toByteBig(1),
            startType.toByteBig(1),
            timeOut.toByteBig(2),        //超时时间，单位为秒
            p1.toByteBig(1),
            p2.toByteBig(1),
            p3.toByteBig(1),
            p4.toByteBig(1)
        )

        //返回的数据是5字节的长度
        val ack = BtHelper.requestHex(data, 44052.toByteBig(2), BtHelper.BT_RESPONSE_WAIT_TIME, "")

        return ack
    }

    /**
     * 发送停止连续测量报文。
     *
     */
    fun sendStopMeasure(measureType: Int): ByteArray? {
        // The stop packet is 4 bytes: the command code and then the two-byte measure type.
        val data = ByteUtil.concatAll(
            44053.toByteBig(2),
            measureType.toByteBig(2)
        )

        //返回的数据是5字节的长度
        val ack = BtHelper.requestHex(data, 44054.toByteBig(2), BtHelper.BT_RESPONSE_WAIT_TIME, "")

        return ack
    }

    /**
     * 发送暂停连续测量报文。
     *
     */
    fun sendPauseMeasure(measureType: Int): ByteArray? {
        // Uses the same 4-byte layout as stop, with its own request and reply codes. No code in
        // this object calls it.
        val data = ByteUtil.concatAll(
            44055.toByteBig(2),
            measureType.toByteBig(2)
        )

        //返回的数据是5字节的长度
        val ack = BtHelper.requestHex(data, 44056.toByteBig(2), BtHelper.BT_RESPONSE_WAIT_TIME, "")

        return ack
    }

    /**
     * 发送恢复连续测量报文。
     *
     */
    fun sendResumeMeasure(measureType: Int): ByteArray? {
        // Uses the same 4-byte layout as stop and pause, with its own request and reply codes.
        val data = ByteUtil.concatAll(
            44057.toByteBig(2),
            measureType.toByteBig(2)
        )

        //返回的数据是5字节的长度
        val ack = BtHelper.requestHex(data, 44058.toByteBig(2), BtHelper.BT_RESPONSE_WAIT_TIME, "")

        return ack
    }


    /**
     * Starts a thread that loops with no exit condition, so it runs until the process ends.
     */
    private fun startTestMeasurementThread() {
        Thread {
            while (true) {
                val time = System.currentTimeMillis()
                val list: MutableList<SamplingData.LovingSamplingData> = mutableListOf()
                // Each batch holds 25 random samples: values from 60 to 100, from 36.5 to 37.0 in
                // steps of 0.1, and three integer channels in fixed ranges.
                for (i in 1..25) {
                    //造点假数据
                    list.add(
                        SamplingData.LovingSamplingData(
                            System.currentTimeMillis(),
                            Random.nextInt(60..100),
                            36.5f + Random.nextInt(0..5) * 0.1f,
                            Random.nextInt(-65535..65535),
                            Random.nextInt(0..65535),
                            Random.nextInt(-65535..0)
                        )
                    )
                }
                // Both time arguments get the same batch timestamp, and the count is the list
                // size, 25.
                val testData = ContinuousMeasureData.LovingRawData(currentMac,
                    time,
                    time,
                    list.size,
                    list
                )
                // The listener is read again on every pass, so a batch is dropped when no listener
                // is set. A 40 ms sleep gives about 25 batches a second.
                continuousMeasureListener?.onReceiveData(testData)
                Thread.sleep(40)
            }
        }.start()
    }
}
