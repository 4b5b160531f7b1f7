package com.obdevex.ringsdk.ext

import com.obdevex.aizo.ext.ListExtKt
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toHexString
import com.obdevex.aizo.ext.toIntBig
import java.math.BigInteger
import java.util.Calendar

// Every byte equals 0xFF
fun ByteArray.allNull(): Boolean {
    return all { it == (-1).toByte() }
}

fun ByteArray.allZero(): Boolean {
    return all { it == 0.toByte() }
}

fun ByteArray.allNullOrZero(): Boolean {
    return allNull() || allZero()
}

/**
 * Byte 1 is the signed high byte and byte 0 the unsigned low byte, so [0x34, 0xFF] gives -204.
 */
fun ByteArray.bytesToSignInt(): Int {
    return get(1).toInt() shl 8 or (get(0).toInt() and 0xFF)
}

/**
 * Out-of-range indexes return 0; index 9 reads bit 1 of the second-to-last byte.
 */
fun ByteArray.rightPosi(index: Int): Int {
    if (index >= size * 8 || index < 0) return 0
    return this[size - 1 - index / 8].byteToBinary().substring(8 - index % 8 - 1, 8 - index % 8).toInt()
}

fun ByteArray.replacePosi(index: Int, `val`: Int): ByteArray {
    //检测数据是否合法
    if (index >= size * 8 || index < 0 || (`val` != 0 && `val` != 1)) return this
    // The array is changed in place and returned; a bad index, or a value other than 0 or 1,
    // leaves it untouched.
    this[size - 1 - index / 8] = (Integer.parseInt(
            (this[size - 1 - index / 8].byteToBinary()).replaceRange(8 - index % 8 - 1, 8 - index % 8, `val`.toString()),
            2)).toByte()
    return this
}

// Pads at the front or truncates at the end to the given length; non-positive length keeps the array
fun ByteArray.toBytesLength(length: Int = 0): ByteArray {
    if (length <= 0) return this
    val result = ByteArray(length)
    // [1, 2] with length 4 becomes [0, 0, 1, 2], and with length 1 it becomes [1].
    if (length <= size) {
        System.arraycopy(this, 0, result, 0, length)
    } else {
        System.arraycopy(this, 0, result, length - size, size)
    }
    return result
}

fun decode1(unicode: String): Char {
    // Non-hex input throws NumberFormatException.
    val hexVal = Integer.parseInt(unicode, 16).toChar()
    return hexVal
}

fun ByteArray.unicodeDecode(): String {
    val list = StringBuffer()
    // A trailing odd byte is ignored, and pairs whose hex text is "0" are left out.
    for (i in 0 until this.size / 2) {
        val bytes = ByteArray(2)
        System.arraycopy(this, i * 2, bytes, 0, 2)
        if (toHexString(bytes.toIntBig()) != "0") {
            list.append("\\u" + toHexString(bytes.toIntBig()))
        }
    }
    return list.toString().unicodeDecode()
}

fun String.unicodeDecode(): String {
    //以 "\\u" 为分隔符
    return split("\\u")
            .map { if (it.isBlank()) null else decode1(it) }
            .filterNotNull()
            .toCharArray()
            .concatToString()
}

fun String.unicodeEncode(): ByteArray {
    return ListExtKt.appendToBytes(this.toCharArray()
            .map {
                // Each char code becomes two bytes before ListExtKt.appendToBytes joins them.
                return@map it.code.toByteBig(2)
            })
}

fun Byte.byteToBinary(): String {
    return byteArrayOf(this).byteToBinary()
}

fun ByteArray.byteToBinary(): String {
    // 0x05 gives "00000101"; the %8s pad only reaches 8 digits, so longer arrays get no further
    // leading zeros.
    return java.lang.String.format("%8s", BigInteger(1, this).toString(2)).replace(" ", "0")
}

fun ByteArray.bytesToBinary(): String {
    val binary = StringBuffer()
    val singleByte = ByteArray(1)
    // Each byte is formatted alone, so every byte adds exactly 8 digits.
    this.forEach {
        singleByte[0] = it
        binary.append(singleByte.byteToBinary())
    }
    return binary.toString()
}

fun ByteArray.bytesToBinaryLog(): String {
    val binary = StringBuffer()
    val singleByte = ByteArray(1)
    this.forEachIndexed { index, byte ->
        singleByte[0] = byte
        if (index != 0) binary.append(",")
        binary.append(singleByte.byteToBinary())
    }
    return binary.toString()
}

fun ByteArray.toTimeInMillis(): Long {
    val calendar = Calendar.getInstance()
    // Byte 0 is years after 2000 and byte 1 a 1-based month, shifted to Calendar's 0-based month.
    // The default time zone applies, and at least six bytes are read.
    calendar.set(2000 + this[0].toInt(), this[1] - 1, this[2].toInt(), this[3].toInt(), this[4].toInt(), this[5].toInt())
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

// Low 16 bits, big-endian
fun Int.toByteArray(): ByteArray {
    // 0x1234 gives [0x12, 0x34].
    return byteArrayOf((this shr 8 and 0xFF).toByte(), (this and 0xFF).toByte())
}
