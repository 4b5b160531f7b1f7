/*
 * Builds a frame from two fixed bytes, type, timestamp and count, then passes it to
 * BtHelper.requestHex.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper

internal fun sendFileDataEndPktAckBytes(type: Int, timestamp: Long, count: Int): Boolean {
    val bytes = ByteUtil.concatAll(
            byteArrayOf(0xAC.toByte(), 0x25.toByte()),
            type.toByteBig(1),
            AizoComUtil.timestampToBytesBigEndian(timestamp),
            count.toByteBig(1),
    )
    BtHelper.requestHex(bytes, "")
    // Always true; nothing from requestHex is checked.
    return true
}
