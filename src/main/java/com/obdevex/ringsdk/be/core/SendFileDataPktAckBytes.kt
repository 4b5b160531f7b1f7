/*
 * Assembles a frame of two fixed bytes, type, timestamp, count and index, then sends it through
 * BtHelper.requestHex.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper

internal fun sendFileDataPktAckBytes(type: Int, timestamp: Long, count: Int, index: Int): Boolean {
    // Here count is given four bytes, while type and index get one each.
    val bytes = ByteUtil.concatAll(
            byteArrayOf(0xAC.toByte(), 0x23.toByte()),
            type.toByteBig(1),
            AizoComUtil.timestampToBytesBigEndian(timestamp),
            count.toByteBig(4),
            index.toByteBig(1),

    )
    BtHelper.requestHex(bytes, "")
    return true
}
