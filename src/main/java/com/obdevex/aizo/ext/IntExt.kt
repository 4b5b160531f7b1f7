/*
 * Encodes Int values as big- or little-endian byte arrays of fixed or auto-chosen length and
 * formats them as binary or hex text, alongside division helpers that return zero for a zero
 * divisor. The toByteArray pair does the byte packing that toByteBigEndian, toByteSmallEndian and
 * toHex reuse, while toByteBig and toByteSmall size from the hex digit count. main prints sample
 * values through both 4-byte encodings.
 */
package com.obdevex.aizo.ext

import java.util.regex.Pattern
import kotlin.math.pow

/**
 * 转字节
 *
 * @param length  字节长度 <=0: 自适应字节长度, 但是最大4字节
 * @param isBigEndian 是否以大端序排序
 */
fun Int.toByteArray(length: Int = -1, isBigEndian: Boolean = true): ByteArray {
    // Auto length uses signed ranges, so 127 needs 1 byte but 200 needs 2 (00 C8 big-endian); a
    // length above 4 returns an empty array from the whole function, since run is inline.
    val realLength = run {
        if (length <= 0) {
            when (this) {
                in Byte.MIN_VALUE..Byte.MAX_VALUE            -> 1
                in Short.MIN_VALUE..Short.MAX_VALUE       -> 2
                in -8388608..8388607 -> 3
                else -> 4
            }
        } else if (length > 4) {
            return byteArrayOf()
        } else {
            length
        }
    }
    val ret = ByteArray(realLength)
    if (isBigEndian) {
        for (i in 0 until realLength) {
            // Each byte is taken by shifting then masking, so bytes above realLength are cut:
            // 0x1234 with length 1 gives 34.
            ret[i] = ((this shr ((realLength - 1 - i) * 8)) and 0xFF).toByte()
        }
    } else {
        for (i in 0 until realLength) {
            // Little-endian fills from the lowest byte: 0x1234 with length 2 gives 34 12.
            ret[i] = ((this shr (i * 8)) and 0xFF).toByte()
        }
    }
    return ret
}
/**
 * 转字节 (大端序), 长度超过4字节时返回空数组
 *
 * @param length  字节长度
 */
fun Int.toByteArray(length: Int): ByteArray {
    if (length <= 4) {
        val ret = ByteArray(length)
        for (i in 0 until length) {
            ret[i] = ((this shr ((length - 1 - i) * 8)) and 0xFF).toByte()
        }
        return ret
    }
    return byteArrayOf()
}
/**
 * 转字节(大端序)
 *
 * @param length  字节长度 <=0: 自适应字节长度, 但是最大4字节
 */
fun Int.toByteBigEndian(length: Int = -1) = toByteArray(length, true)
/**
 * 转字节(小端序)
 *
 * @param length  字节长度 <=0: 自适应字节长度, 但是最大4字节
 */
fun Int.toByteSmallEndian(length: Int = -1) = toByteArray(length, false)
/**
 * 转字节 (大端序/高位在前)
 *
 * @param length  字节长度 <=0: 自适应字节长度, 但是最大4字节
 */
fun Int.toByteBig(length: Int = -1): ByteArray {
    val hex = this.toString(16)
    var realLength: Int
    // Auto length is half the hex digit count rounded up: 0xABC has 3 digits, so 2 bytes, 0A BC;
    // any length is capped at 4.
    realLength = if (length <= 0) hex.length / 2 + hex.length % 2
    else length
    if (realLength > 4) {
        realLength = 4
    }
    val ret = ByteArray(realLength)
    for (i in 0 until realLength) {
        ret[i] = ((this shr ((realLength - 1 - i) * 8)) and 0xFF).toByte()
    }
    return ret
}
/**
 * 转字节 (小端序/低位在前)
 *
 * @param length  字节长度 <=0: 自适应字节长度, 但是最大4字节
 */
fun Int.toByteSmall(length: Int = -1): ByteArray {
    val hex = this.toString(16)
    var realLength: Int
    realLength = if (length <= 0) hex.length / 2 + hex.length % 2
    else length
    if (realLength > 4) {
        realLength = 4
    }
    val ret = ByteArray(realLength)
    for (i in 0 until realLength) {
        // The mask 256^i * 0xFF isolates byte i in a Long, which is then shifted down: for i = 1
        // the mask is 0xFF00.
        ret[i] = ((this.toLong() and (256.0.pow(i.toDouble()).toLong() * 0xFF)) shr (i * 8)).toByte()
    }
    return ret
}
/**
 * 转Boolean
 *
 * @param equalsVal 相等值
 */
fun Byte.toBoolean(equalsVal: Int = 1): Boolean = toInt() == equalsVal

fun Int.toBoolean(equalsVal: Int = 1): Boolean {
    return this == equalsVal
}
/**
 * 获取字节二进制String (去掉高位的0后, 不足长度时高位补0)
 *
 * @param length  最小长度
 */
fun Int.toByteString(length: Int): String {
    // Adding 0x100 gives a nine-digit binary string whose first digit is dropped, leaving the low
    // byte as eight digits: 5 gives "00000101".
    val strByte = Integer.toBinaryString((this and 0xFF) + 0x100).substring(1)
    var strByteTrim = strByte
    if (strByteTrim.startsWith("0")) {
        val pattern = Pattern.compile("^0*")
        val matcher = pattern.matcher(strByteTrim)
        strByteTrim = matcher.replaceAll("")
    }
    // After leading zeros are stripped, zeros are added back up to length: 5 with length 4 gives
    // "0101", and 0 with length 0 gives an empty string.
    if (strByteTrim.length < length) {
        val buffer = StringBuffer()
        for (i in 0 until length - strByteTrim.length) {
            buffer.append("0")
        }
        buffer.append(strByteTrim)
        strByteTrim = buffer.toString()
    }
    return strByteTrim
}
/**
 * 转Hex字符串 (大端序, 以空格分割)
 *
 * @param length  字节长度
 */
fun Int.toHex(length: Int = 1): String = toByteArray(length).toHex()
/**
 * 转十六进制字符串
 */
fun Int.toHexString(): String = Integer.toHexString(this)
/**
 * 整数除法 (整数/Double数)
 */
fun Int.divApp(d: Double): Double {
    // A zero divisor returns 0 rather than Infinity or NaN.
    if (d == 0.toDouble()) { return 0.0 }
    return this / d
}
/**
 * 整数除法 (整数/Float数)
 */
fun Int.divApp(f: Float): Float {
    if (f == 0f) { return 0f }
    return this / f
}
/**
 * 整数除法 (整数/整数)
 */
fun Int.divApp(i: Int): Int {
    // A zero divisor returns 0 instead of throwing ArithmeticException.
    if (i == 0) { return 0 }
    return this / i
}
fun main() {
    val testCases = listOf(
        127 to "1字节最大值",
        -128 to "1字节最小值",
        255 to "刚好超过1字节无符号",
        32767 to "2字节最大值",
        -32768 to "2字节最小值",
        65535 to "刚好超过2字节无符号",
        8388607 to "3字节最大值",
        -8388608 to "3字节最小值",
        16777215 to "刚好超过3字节无符号",
        Int.MAX_VALUE to "4字节最大值",
        Int.MIN_VALUE to "4字节最小值",
        0 to "零值"
    )
    
    // Each sample is printed as four bytes both ways, so 255 shows 00 00 00 FF and FF 00 00 00.
    testCases.forEach { (value, description) ->
        println("$description: $value (0x${value.toLong().toString(16).uppercase()}) -> " +
                "BigEndian:${value.toByteBigEndian(4).toHex()}, " +
                "SmallEndian:${value.toByteSmallEndian(4).toHex()}")
    }
}
