/*
 * Sends 0x81 0x1B, expecting reply id 0x812B, and reports the third reply byte as a signed int, or
 * -1 for a null or too-short reply.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.callback.ICallback

/**
 * @name getTouchVideoOpMode
 */
suspend fun getTouchVideoOpMode(callback: ICallback) {
    val byteArray = byteArrayOf(0x81.toByte(), 0x1B.toByte())
    when (val bytes = Ktx.runIo { BtHelper.requestHex(byteArray, 0x812B) }.await()) {
        null -> callback.result(-1)
        else -> callback.result(bytes.getOrElse(2) { (-1).toByte() }.toInt())
    }
}
