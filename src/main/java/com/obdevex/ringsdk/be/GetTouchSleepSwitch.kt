/*
 * Sends command 0x81 0x1D and reports the reply's third byte as a signed int; a null reply or one
 * under three bytes yields -1.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

suspend fun getTouchSleepSwitch(callback: ICallback) {
    val byteArray = byteArrayOf(0x81.toByte(), 0x1D.toByte())
    when (val bytes = Ktx.runIo { BtHelper.requestHex(byteArray, byteArrayOf(0x81.toByte(), 0x2D)) }.await()) {
        null -> callback.result(-1)
        else -> callback.result(bytes.getOrElse(2) { (-1).toByte() }.toInt())
    }
}
