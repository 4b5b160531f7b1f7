/*
 * Runs a body-fat measurement on a ring over Bluetooth. start stores the user's gender, age,
 * height, weight and callback, then in one coroutine syncs that profile to the device, sends the
 * start request, and reports the outcome once on the main thread through onStartResult. stop sends
 * its own request and reports whether any reply came back. Both run in one lazily created
 * ALifeScope, and only start sets the stored fields.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BodyFatCallback
import com.obdevex.ringsdk.ext.logBx
import kotlinx.coroutines.delay

object BodyfatHelper {

    /** 测量用的性别、年龄、身高、体重 + 监听 */
    var gender: Int? = null
        private set
    var age: Int? = null
        private set
    var height: Int? = null
        private set
    var weight: Float? = null
        private set
    var callback: BodyFatCallback? = null
        private set

    val aLifeScope: ALifeScope by lazy { ALifeScope(true) }

    /**
     * 开始测量
     */
    fun start(
        gender: Int,
        age: Int,
        height: Int,
        weight: Float,
        callback: BodyFatCallback
    ) {
        this.gender = gender
        this.age = age
        this.height = height
        this.weight = weight
        // The coroutine reads BodyfatHelper.callback when it finishes, so a later start call
        // replaces the listener that an earlier, still pending start reports to.
        this.callback = callback
        aLifeScope.launch {
            // 同步当前用户信息给蓝牙设备
            val result = syncUser2Ring(
                gender = gender,
                age = age,
                height = height,
                weight = weight
            )
            // A failed profile sync ends the attempt before any start request is sent.
            if (!result) {
                ServiceSdkCommandV2.runMain { BodyfatHelper.callback?.onStartResult(false) }
                return@launch
            }
            val bs = startMeasure()
            if (bs != null) {
                // the fourth byte of the reply tells whether the measurement started
                if (bs[3] == 1.toByte()) {
                    ServiceSdkCommandV2.runMain { BodyfatHelper.callback?.onStartResult(true) }
                } else {
                    ServiceSdkCommandV2.runMain { BodyfatHelper.callback?.onStartResult(false) }
                }
            } else {
                // No reply at all counts as a failed start.
                ServiceSdkCommandV2.runMain { BodyfatHelper.callback?.onStartResult(false) }
            }
        }
    }

    suspend fun startMeasure(): ByteArray? {
        return Ktx.runIo {
            BtHelper.requestHex(
                byteArrayOf(),
                byteArrayOf(),
                ""
            )
        }.await()
    }

    /**
     * 停止测量
     */
    fun stop(callback: BCallback) {
        aLifeScope.launch {
            val bs = Ktx.runIo {
                BtHelper.requestHex(
                    byteArrayOf(),
                    byteArrayOf()
                )
            }.await()
            // True means only that some reply arrived; its content is not checked.
            ServiceSdkCommandV2.runMain { callback.result(bs != null) }
        }
    }

    /**
     * 给蓝牙设备同步用户信息
     */
    suspend fun syncUser2Ring(
        gender: Int,
        age: Int,
        height: Int,
        weight: Float,
    ) : Boolean {
        logBx("发送当前个人信息给蓝牙设备：height=${height}, weight=${weight.toInt()}, gender=${gender}, age=${age}, skin=1")
        val b = Ktx.runIo {
            // Packet: two header bytes, then height, weight, gender, age and a fixed 1. toByte
            // keeps the low 8 bits, so height 180 goes out as 0xB4 and weight 72.9 is truncated to
            // 72.
            BtHelper.requestHex(
                byteArrayOf(
                    0x80.toByte(),
                    0x83.toByte(),
                    height.toByte(),
                    weight.toInt().toByte(),
                    gender.toByte(),
                    age.toByte(),
                    1
                )
            )
            // short pause after sending the user info
            delay(100)
            // The block yields true once the request and pause finish; requestHex's result is not
            // inspected.
            true
        }.tryAwait()
        // A null from tryAwait is reported as false.
        return b ?: false
    }
}
