/*
 * Sends an acknowledgement frame of 0xaa, 0x12 and the result converted by toByteSmall(1) through
 * BtHelper.requestHex on an IO coroutine, and does not read any reply.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.util.ByteUtil

internal suspend fun sendDeviceWorkingStateNotifyAck(result: Int) {
    return Ktx.runIo {
        val cmd = byteArrayOf(0xaa.toByte(),0x12.toByte())
        val bodyCmd = arrayOf(result.toByteSmall(1))
        val reCmd = ByteUtil.concatAll(cmd, *bodyCmd)
        BtHelper.requestHex(reCmd)
    }.await()
}
