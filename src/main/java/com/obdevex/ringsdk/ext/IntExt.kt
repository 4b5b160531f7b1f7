/*
 * Extension helpers that split an Int into four bytes in either byte order, and test an Int
 * against a flag value.
 */
package com.obdevex.ringsdk.ext

/** 4个字节转成大端序列byte数组 */
fun Int.toByteArrayBigEndian(): ByteArray {
    val targets = ByteArray(4)
    // Each shift moves the wanted byte to the bottom and toByte keeps only those low 8 bits, so
    // 0x01020304 becomes [0x01, 0x02, 0x03, 0x04].
    targets[0] = (this shr 3 * 8).toByte()
    targets[1] = (this shr 2 * 8).toByte()
    targets[2] = (this shr 1 * 8).toByte()
    targets[3] = (this shr 0 * 8).toByte()
    return targets
}

/** 4个字节转成小端序列byte数组 */
fun Int.toByteArrayLittleEndian(): ByteArray {
    val targets = ByteArray(4)
    // Same bytes in reverse order, so 0x01020304 becomes [0x04, 0x03, 0x02, 0x01].
    targets[0] = (this shr 0 * 8).toByte()
    targets[1] = (this shr 1 * 8).toByte()
    targets[2] = (this shr 2 * 8).toByte()
    targets[3] = (this shr 3 * 8).toByte()
    return targets
}

/**
 * True only on exact equality with target, so with the default of 1 a value of 2 gives false.
 */
fun Int.toBoolean(target:Int=1):Boolean=this == target
