/*
 * Sends a Bluetooth command carrying type and turns the reply into a success flag. It then takes a
 * local action for some types and reports the flag on the main thread through runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.callback.BCallback
import com.brinobex.product.util.runIo
import com.brinobex.product.util.tryAwait

suspend fun handleDevice(type: Int, callback: BCallback) {
    val result = runIo {
        val bytes = BtHelper.requestHex(
            byteArrayOf(16, 9, type.toByte()),
            byteArrayOf(
                32, 9
            ).toIntBig()
        )
        val raw: Any? = bytes
        // The flag is true only when a reply arrived and is not an empty list; a null from
        // tryAwait also gives false.
        !((raw == null) || (raw is List<*> && raw.isEmpty()))
    }.tryAwait() ?: false
    // This runs whatever the reply was: 1 or 2 deletes the device, 4 reconnects to currentMac, and
    // other types do nothing.
    when (type) {
        1, 2 -> DeviceManager.delDevice()
        4 -> {
            BtHelper.disconnect()
            BtHelper.connect(currentMac)
        }
    }
    ServiceSdkCommandV2.runMain { callback.result(result) }
}
