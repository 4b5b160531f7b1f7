/*
 * Wraps outgoing payloads in a frame with the 0xAA 0x05 header and a two-byte length, and sends
 * each frame from an IO task in a lazily created scope. Incoming frames go through
 * parseReceivedPacket, which checks the declared length before passing the body to
 * callbackTransparentPacket. That method gives the body to the registered callbacks through
 * ServiceSdkCommandV2.callBack. The callbacks list is the only shared state, so addCallback must
 * run before frames arrive, and resetListener empties the list.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.toHexString
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteSmallEndian
import com.obdevex.aizo.ext.toIntSmallEndian
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.ByteArrayCallback
import com.obdevex.ringsdk.ext.logBx

/**
 * 设备透传数据收发工具类
 */
object BeTransparentTransferUtil {
    /**
     * Holds the listeners until resetListener clears them; a callback added twice is stored twice.
     */
    private var callbacks: MutableList<ByteArrayCallback> = mutableListOf()

    /**
     * 协程作用域
     */
    val scope: ALifeScope by lazy { ALifeScope(true) }

    fun resetListener() {
        if (callbacks.isNotEmpty()) {
            callbacks.clear()
        }
        logBx(this@BeTransparentTransferUtil, "Reset transparent packet listener success")
    }

    /**
     * 发送透传命令
     */
    fun sendTransparentPacket(bytes: ByteArray) {
        scope.launch {
            Ktx.runIo {
                // For example, a 3-byte payload becomes AA 05, then the two length bytes for 3,
                // then the payload, which is 7 bytes in all.
                BtHelper.requestHex(
                    ByteUtil.concatAll(
                        byteArrayOf(0xAA.toByte(), 0x05),
                        bytes.size.toByteSmallEndian(2),
                        bytes
                    )
                )
            }.await()
        }
    }

    /**
     * 添加设备透传数据报文监听事件
     * @param callback 设备透传数据报文请求结果监听事件
     */
    fun addCallback(callback: ByteArrayCallback) {
        callbacks.add(callback)
        logBx(this@BeTransparentTransferUtil, "Set transparent packet listener success")
    }

    /**
     *  解析收到的设备透传数据报文
     */
    fun parseReceivedPacket(bs: ByteArray?) {
        try {
            logBx("收到设备透传数据报文（AA06）")
            if (bs == null) {
                return
            }
            if (bs.size < 4) {
                return
            }
            // The pieces are expected to be 2 header bytes, 2 length bytes and the body, so a
            // 4-byte frame leaves an empty body.
            val byteArrays = bs.split(2, 2, bs.size - 4)
            if (byteArrays.size < 3) {
                return
            }

            val length = byteArrays[1].toIntSmallEndian()
            // A body shorter than the declared length is dropped, and a longer body is passed on
            // whole without being trimmed.
            if (byteArrays[2].size < length) {
                return
            }

            callbackTransparentPacket(byteArrays[2])
        } catch (e: Exception) {
            logBx("设备透传数据报文（AA06）处理异常")
        }
    }

    /**
     * 回调设备透传数据报文
     * @param bytes 报文数据
     */
    fun callbackTransparentPacket(bytes: ByteArray) {
        logBx("回调设备透传数据报文：${bytes.toHexString()}")
        ServiceSdkCommandV2.callBack(callbacks, { callback ->
            callback.receive(bytes)
        }, false)
    }
}
