/*
 * Reads and sets the ring's automatic heart-rate measurement interval over Bluetooth. Each call
 * launches a coroutine that sends a short command through BtHelper.requestHex inside runIo and
 * hands the outcome to a callback through runMain. The read parses the reply into a
 * MeasureTimeData holding the current interval, the default interval and a list of intervals. The
 * write reports true only when the reply's status byte equals 1.
 */
package com.obdevex.ringsdk.heartrate

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.BCallback
import com.brinobex.product.util.runIo

/**
 * 心率间隔测量
 */

object HeartRateIntervalManager : BaseManager() {

    /**
     * 获取心率自动测量间隔
     */
    fun getDeviceMeasureTime(callback: MeasureTimeCallback) {
        val cmd = byteArrayOf(0x22, 0x10)
        aLifeScope.launch {
            runIo {
                BtHelper.requestHex(cmd, 0x2110)?.let { bytes ->
                    val list = bytes.split(2, 1, 1, 1, bytes.size - 5)
                    // If the reply yields fewer than five parts, no callback is made.
                    if (list.size >= 5) {
                        val data = MeasureTimeData().copy(
                            currentInterval = list[1].toIntBig(),
                            defaultInterval = list[2].toIntBig()
                        )
                        // The last part is split one byte at a time, and each piece is appended to
                        // intervalList in order.
                        val intervals = list[4].split(1)
                        intervals.forEach { item ->
                            data.intervalList.add(item.toIntBig())
                        }
                        runMain {
                            callback.measureTime(data)
                        }
                    }
                } ?: runMain {
                    callback.measureTime(MeasureTimeData())
                }
            }.await()
        }
    }

    /**
     * 设置自动测量间隔参数值
     */
    fun setDeviceMeasureTime(measureTime: Int, callback: BCallback) {
        aLifeScope.launch {
            runIo {
                val value = if (measureTime in 0..255) {
                    measureTime
                } else {
                    // Values outside 0..255 become 256, which toByte() truncates to 0. For
                    // example, 200 is sent as the byte 0xC8.
                    256
                }
                val cmd = byteArrayOf(0x22, 0x11, value.toByte())

                val status = BtHelper.requestHex(cmd, 0x2111)?.let {
                    // the status byte is at index 2
                    if (it.size < 3) {
                        return@let false
                    }
                    return@let if (it[2].toInt() == 1) true else false
                } ?: false

                if (status) {
                    runMain {
                        callback.result(true)
                    }
                } else {
                    runMain {
                        callback.result(false)
                    }
                }

            }.await()
        }
    }

}
