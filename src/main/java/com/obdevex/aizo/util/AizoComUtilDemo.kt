/*
 * Prints one millisecond timestamp as 4-byte seconds and as 8-byte milliseconds in both byte
 * orders, then decodes two 4-byte arrays back to milliseconds.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.ext.toHex

fun main() {
    val timestampBytesLittleEndian = byteArrayOf(0x69, 0xA2.toByte(), 0xDB.toByte(), 0x22)
    val timestampBytesBigEndian = byteArrayOf(0x72, 0xEA.toByte(), 0xA2.toByte(), 0x69)

    // This value has no sub-second part, so the 4-byte form loses nothing when it divides by 1000.
    val timestamp = 1772185210000
    println(
        "Timestamp to Bytes: timestamp=$timestamp, " +
                "bigEndianBytes=${AizoComUtil.timestampToBytesBigEndian(timestamp).toHex()}, " +
                "smallEndianBytes=${AizoComUtil.timestampToBytesSmallEndian(timestamp).toHex()}"
    )

    // Passing 8 writes the millisecond value itself instead of seconds.
    println(
        "Timestamp to Bytes: timestamp=$timestamp, " +
                "bigEndianBytes=${AizoComUtil.timestampToBytesBigEndian(timestamp, 8).toHex()}, " +
                "smallEndianBytes=${AizoComUtil.timestampToBytesSmallEndian(timestamp, 8).toHex()}"
    )

    println(
        "Time bytes to timestamp: bigEndianBytes=${timestampBytesLittleEndian.toHex()}, " +
                "timestamp=${AizoComUtil.timeBytesToTimestampBigEndian(timestampBytesLittleEndian)}"
    )
    // Four bytes lie within the accepted 4..8 length, so the decoded seconds are multiplied by
    // 1000.
    println(
        "Time bytes to timestamp: smallEndianBytes=${timestampBytesBigEndian.toHex()}, " +
                "timestamp=${AizoComUtil.timeBytesToTimestampSmallEndian(timestampBytesBigEndian)}"
    )
}
