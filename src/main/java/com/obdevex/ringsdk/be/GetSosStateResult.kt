/*
 * Sends the SOS state query and waits for the matching reply.
 */
package com.obdevex.ringsdk.be

/**
 * 查询SOS状态：0x81 0x31，应答 0x82 0x41
 */
internal suspend fun getSosStateResult(): ByteArray? {
    return BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x31), byteArrayOf(0x82.toByte(), 0x41))
}
