/*
 * Sends an AizoComHelp-built command over Bluetooth on an IO coroutine and suspends until it
 * finishes.
 */
package com.obdevex.ringsdk

import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.ringsdk.be.BtHelper
import com.brinobex.product.util.runIo

internal suspend fun fetchReasonTask() {
    val task = runIo {
        BtHelper.requestHex(AizoComHelp.getCommod(0xAB.toByte(), 0x11))
    }
    task.await()
}
