/*
 * Converts Long values into big- or little-endian byte arrays, at a requested width or at one
 * derived from the value. toByteArray does the work behind the BigEndian/SmallEndian wrappers,
 * while toByteBig and toByteSmall size their output from the hex digit count instead.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.ble.util.TimeUtil
import kotlin.math.pow

fun Long.cleanDay(): Long = TimeUtil.cleanDay(this)

/**
 * A size of 1 to 8 is used as given and drops higher bytes, so 300 (0x012C) at size 1 gives 0x2C.
 * A size of 0 or below picks the smallest signed width, so 300 takes 2 bytes: [0x01, 0x2C]
 * big-endian and [0x2C, 0x01] little-endian.
 */
fun Long.toByteArray(size: Int = -1, isBigEndian: Boolean = true): ByteArray {
    val byteSize = when {
        size <= 0 -> when {
            this >= -128 && this <= 127 -> 1 // 1字节能表示
            this >= -32768 && this <= 32767 -> 2 // 2字节能表示
            this >= -8388608 && this <= 8388607 -> 3 // 3字节能表示
            this >= -2147483648 && this <= 2147483647 -> 4 // 4字节能表示
            else -> 8 // 需要8字节
        }
        size > 8 -> return byteArrayOf()
        else -> size
    }

    val result = ByteArray(byteSize)
    if (isBigEndian) {
        // 大端序（高字节在前）
        for (i in 0 until byteSize) {
            val shift = (byteSize - 1 - i) * 8 // 右移位数
            result[i] = (this shr shift and 0xFF).toByte()
        }
    } else {
        // 小端序（低字节在前）
        for (i in 0 until byteSize) {
            val shift = i * 8 // 右移位数
            result[i] = (this shr shift and 0xFF).toByte()
        }
    }
    return result
}

/**
 * 长整型转 byte[] 大端序（高位在前）
 *
 * @param size 要求返回的长度
 */
fun Long.toByteBigEndian(size: Int = -1): ByteArray {
    return toByteArray(size, true)
}

/**
 * 长整型转 byte[] 小端序（低位在前）
 *
 * @param size 要求返回的长度
 */
fun Long.toByteSmallEndian(size: Int = -1): ByteArray {
    return toByteArray(size, false)
}

/**
 * 长整型转 byte[] 大端序（高位在前）
 *
 * @param size 要求返回的长度
 */
fun Long.toByteBig(size: Int = -1): ByteArray {
    val hex = toString(16)
    val len = hex.length
    // Two hex digits go to each byte, rounded up: 0x12345 has 5 digits and gets 3 bytes. For a
    // negative value the minus sign counts as a digit.
    val bSize = if (size <= 0) (len / 2 + len % 2) else size
    val result = ByteArray(bSize)
    for (i in 0 until bSize) {
        val offset = (result.size - i - 1) * 8
        // 这种表示方法，下面匹配不到Byte的范围-128到127，需要按逻辑来转换成Byte类型
        result[i] = ((this shr offset) and 0xFF).toByte()
    }
    return result
}

/**
 * 长整型转 byte[] 小端序（低位在前）
 *
 * @param size 要求返回的长度
 */
fun Long.toByteSmall(size: Int = -1): ByteArray {
    val hex = toString(16)
    val len = hex.length
    val bSize = if (size <= 0) (len / 2 + len % 2) else size
    val result = ByteArray(bSize)
    for (i in 0 until bSize) {
        val offset = i * 8
        // 这种表示方法，下面匹配不到Byte的范围-128到127，需要按逻辑来转换成Byte类型
        result[i] = (((255 * 256.0.pow(i).toLong()) and this) shr offset).toByte()
    }
    return result
}

fun main() {
    val data = listOf(
        Long.MAX_VALUE to "8字节最大值",
        Long.MIN_VALUE to "8字节最小值",
    )
    data.forEach { pair ->
        val result =
            "${pair.second}: ${pair.first} (0x${pair.first.toString(16).uppercase()}) -> " +
                    "BigEndian:${pair.first.toByteBigEndian().toHex()}, " +
                    "SmallEndian:${pair.first.toByteSmallEndian().toHex()}"
        println(result)
    }
}
