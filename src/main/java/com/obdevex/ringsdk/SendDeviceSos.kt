/*
 * Sends a three-byte SOS on/off command, where the third byte carries the requested state, and
 * logs whether the reply confirms it; the caller gets no result.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.ext.logIx
import com.brinobex.product.util.runIo

suspend fun sendDeviceSos(open: Boolean) {
    val result = runIo {
        val cmd = byteArrayOf(0x81.toByte(), 0x32, if (open) 0x01 else 0x00)
        val bt = BtHelper.requestHex(cmd, 0x8242)
        bt?.let {
            // A reply shorter than three bytes has no status byte, so it counts as failure instead
            // of throwing an index error.
            if (it.size < 3) {
                return@runIo false
            }
            it[2] == 1.toByte()
        } ?: run {
            false
        }
    }.await()
    logIx("SOS开关：$result")
}
