/*
 * Sends a Bluetooth measurement request carrying type and operation inside runIo and waits for the
 * reply. A rejected or missing reply is reported through a MeasureResultReporter posted with
 * runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback
import com.brinobex.product.util.runIo

internal class ServiceSdkCommandV2InstantMeasurement(private val type: Int, private val operation: Int, private val callback: MeasureResultCallback) {
    suspend fun measure() {
        val d = runIo {
            BtHelper.requestHex(byteArrayOf(0x31, 0x51, type.toByte(), operation.toByte()), byteArrayOf(0x71, 0x51), "")
        }.await()
        // A missing reply or one whose byte 3 is not 1 is handed to the main-thread task
        if (d != null && d[3] == 1.toByte()) {
            // On an accepted reply, only operation 2 reports anything: an empty MeasureResult goes
            // straight to the callback, and other operations stay silent.
            if (operation == 2) callback.measureResult(MeasureResult())
        } else ServiceSdkCommandV2.runMain(MeasureResultReporter(callback))
    }
}
