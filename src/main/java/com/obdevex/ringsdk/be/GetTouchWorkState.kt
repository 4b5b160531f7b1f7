/*
 * Sends 0x81 0x17 with expected reply bytes 0x81 0x27 and reports the reply's third byte as a
 * signed int, or -1 when the reply is null or that byte is missing.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * @description 获取触屏开关当前状态
 */
suspend fun getTouchWorkState(callback: ICallback) {
    when (val bytes = Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x17.toByte()), byteArrayOf(0x81.toByte(), 0x27.toByte())) }.await()) {
        null -> callback.result(-1)
        else -> callback.result(bytes.getOrElse(2) { (-1).toByte() }.toInt())
    }
}
