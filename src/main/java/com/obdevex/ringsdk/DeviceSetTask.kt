/*
 * Pauses reconnect and sends a three-byte command carrying the type, waiting for a reply of the
 * expected type. Types 1 and 2 then delete the device, and type 4 disconnects, waits 25 seconds
 * and reconnects to the current MAC. Any other type just reports whether a reply arrived.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.brinobex.product.util.runIo
import com.brinobex.product.util.tryAwait
import kotlinx.coroutines.delay

internal suspend fun deviceSetTask(type: Int, callback: BCallback) {

    BtHelper.pauseReconnect()
    //发送指令
    val task = runIo {
        BtHelper.requestHex(
                byteArrayOf(0x10, 0x09, type.toByte()),
                byteArrayOf(0x20, 0x09),
                BtHelper.BT_RESPONSE_WAIT_TIME
        )
    }
    val result = task.tryAwait()
    // A null result from tryAwait means no usable reply, so result != null is false and the
    // callback always gets false here.
    if (result == null) {
        callback.result(result != null)
        return
    }
    when (type) {
        1, 2 -> {
            DeviceManager.delDevice()
            callback.result(true)
        }
        4 -> {
            BtHelper.disconnect()
            logBx("先等20秒把重启对话框dismiss掉")
            // The two delays add up to 25 seconds before connect is called.
            delay(22000)
            logBx("再次把重启成功对话框show出来")
            delay(3000)
            logBx("重启成功后开始连接..")
            BtHelper.connect(getCurrentMac())
            callback.result(true)
        }
        else -> callback.result(result != null)
    }
}
