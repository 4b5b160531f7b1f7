/*
 * Sends a request frame through BtHelper.requestHex, built from two fixed bytes, type, subType,
 * timestamp, count and a four-byte 0xFF tail.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper

internal fun sendFileDataRequestFrame(
        type: Int,
        subType: Int,
        timestamp: Long,
        count: Int
): Boolean {
    // A timestamp of -1 is sent as four 0xFF bytes instead of being encoded.
    BtHelper.requestHex(ByteUtil.concatAll(
            byteArrayOf(0xAC.toByte(), 0x21.toByte()),
            type.toByteBig(1),
            subType.toByteBig(1),
            if (timestamp == -1L) byteArrayOf(-1, -1, -1, -1) else AizoComUtil.timestampToBytesBigEndian(timestamp),
            count.toByteBig(4),
            byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte()),

    ), "")
    return true
}
