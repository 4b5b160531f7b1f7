/*
 * Packs mode number, times, duration and interval as single bytes, followed by four 0xFF bytes,
 * and waits for the reply prefix.
 */
package com.obdevex.ringsdk.be

import com.obdevex.ringsdk.bean.VibrationModeBean

suspend fun vibrationModeRequest(mode: VibrationModeBean): ByteArray? {
    return BtHelper.requestHex(byteArrayOf(-22, 1, mode.modeNo.toByte(), mode.times.toByte(), mode.duration.toByte(), mode.interval.toByte(), -1, -1, -1, -1), byteArrayOf(-22, 17))
}
