/*
 * Sends the SOS state byte after 0x81 0x32 and returns the reply matched by 0x82 0x42, or null.
 */
package com.obdevex.ringsdk.be

internal suspend fun setSosStateResult(state: Int): ByteArray? {

    val cmd = byteArrayOf(0x81.toByte(), 0x32.toByte(),state.toByte())
    val filter = byteArrayOf(0x82.toByte(), 0x42.toByte())
    return BtHelper.requestHex(cmd,filter)
}
