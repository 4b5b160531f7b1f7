/*
 * Converts strings to bytes and numbers: binary and hex text, fixed-length splitting, charset byte
 * truncation, Unicode escapes, lenient number parsing and MAC formatting. The binary helpers build
 * on the local toByte and splitLength/splitArray, subStringByByte feeds toByteArraryByByte, and
 * unicodeEncode uses Long.toByteBig. No state is shared, and invalid digits make toInt(radix)
 * throw NumberFormatException everywhere except the Default parsers.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.bean.CharSetData
import java.nio.charset.Charset
import java.util.Locale

/**
 * 二进制转 Byte
 */
fun String?.binaryToByte(): Byte {
    // Null, empty, or any length other than 4 or 8 returns 0. Otherwise the digits are read as
    // base 2 and truncated, so "11111111" gives -1 and "1010" gives 10.
    if (isNullOrEmpty()) return 0
    if (length != 4 && length != 8) return 0
    val result = if (length == 8) {
        toInt(2).toByte()
    } else {
        //补码：1字节 8位，最大值是127
        toInt(2).toByte()
    }
    return result
}

/**
 * 二进制转 byte[]
 */
fun String.binaryToBytes(): ByteArray {
    // 补全成8的倍数长度
    var value = this
    // Zeros are added on the left, so "101" becomes "00000101" and yields [5], and a 9-digit
    // string becomes two bytes.
    if (value.length % 8 > 0) {
        val zeroSize = 8 - (value.length % 8)
        var addZero = ""
        for (index in 0 until zeroSize) {
            addZero = "$addZero${0}"
        }
        value = addZero + value
    }

    val split = value.length / 8
    val zeroData = ByteArray(split)
    for (i in 0 until split) {
        var chunk = value.substring(i * 8, (i + 1) * 8)
        if (chunk.length < 8) {
            val format = String.format("%8s", chunk)
            chunk = format.replace(" ", "0")
        }
        val byteValue = (chunk.toInt(2) and 0xFF).toByte()
        zeroData[i] = byteValue
    }
    return zeroData
}

/**
 * 二进制转 Int
 */
fun String.binaryToInt(): Int {
    return toInt(2)
}

/**
 * 字符串转 byte[] 补齐长度
 */
fun String.toBytesLength(bytesSize: Int = 0): ByteArray {
    return toByteArray().toBytesLength(bytesSize)
}

/**
 * 十六进制转 byte
 */
fun String.hexToByte() = toInt(16).toByte()

/**
 * 十六进制的字符串数据转byte数组
 */
fun String.hexToBytes(): ByteArray? {
    // Tokens are split on single spaces, so "01 ff" gives [1, -1]. An empty token, as from a
    // double space, makes hexToByte throw.
    val barr = split(" ").toTypedArray()
    if (barr.isNotEmpty()) {
        val byteArr = ByteArray(barr.size)
        for (i in barr.indices) {
            val b = barr[i].hexToByte()
            byteArr[i] = b.toInt().toByte()
        }
        return byteArr
    }
    return null
}

/**
 * 按每一段长度字符，分割成多个字符串
 *  @param splitLength  每一段的字符长度
 *  @param splitCount   要分割多少段
 */
fun String.splitArray(splitLength: Int, splitCount: Int): List<String> {
    val result = mutableListOf<String>()
    for (index in 0 until splitCount) {
        // 最后一段可能不足 splitLength
        val subModel = substring(index * splitLength, minOf((index + 1) * splitLength, length))
        result.add(subModel)
    }
    return result
}

/**
 * 字符串长度按切割长度切割
 * @param splitLength   指定切的子串的长度
 */
fun String.splitLength(splitLength: Int): List<String> {
    // Ceiling division: 7 characters at length 3 give 3 segments, and an empty string gives an
    // empty list.
    var splitCount = length / splitLength
    if (length % splitLength != 0) {
        splitCount += 1
    }
    return splitArray(splitLength, splitCount)
}

/**
 * 以8为单位的二进制转Byte
 */
fun String.toByte(): Byte {
    if (isEmpty()) return 0
    if (length != 4 && length != 8) return 0
    return toInt(2).toByte()
}

/**
 * 取字符串的字节型长度
 */
fun String?.subStringByByte(charset: CharSetData = Utf8CharSet(), totalByte: Int): String {
    // Blank text returns "", and text already under totalByte bytes comes back unchanged.
    if (isNullOrBlank()) return ""
    val bytes = toByteArray(Charset.forName(charset.name))
    if (bytes.size < totalByte) return this
    var cnt = 0
    for (index in totalByte - 1 downTo 0) {
        if (bytes[index] < 0) cnt++ else break
    }
    // cnt is the run of high-bit bytes ending at the cut, and the remainder is the part of a split
    // character. With a divisor of 3, "a" plus two 3-byte characters cut at 5 bytes has a run of
    // 4, so the remainder is 1 and 4 bytes are kept.
    val more = cnt % charset.value // 余数
    // 只要不是0，那就是被复制截取到了汉字，在头部会缺一个，需要减去，才是完整的汉字
    return if (more == 0) {
        String(bytes, 0, totalByte, Charset.forName(charset.name))
    } else {
        val result = totalByte - more
        String(bytes, 0, result, Charset.forName(charset.name))
    }
}

/**
 * 从头取指定长度的字节数组，并且字符串可能会是乱码，截取位置不准确，是按字节位数截取，汉字是三个字节
 *
 */
fun String?.toByteArraryByByte(charset: CharSetData = Utf8CharSet(), totalByte: Int): ByteArray {
    val value = subStringByByte(charset, totalByte)
    return value.toByteArray(Charset.forName(charset.name))
}

/**
 * 二进制字符串按8位切分，转换为byte数组
 */
fun String.toBytes(): ByteArray {
    val splitStrings = splitLength(8)
    val bytes = ByteArray(splitStrings.size)
    for (index in splitStrings.indices) {
        // 补全成String.length == 8位
        var ss = splitStrings[index] ?: "00000000"
        // The last chunk is padded with zeros on the right, unlike binaryToBytes. Under 4 digits
        // it grows to 4, and 5 to 7 digits grow to 8, so "11" reads as "1100" = 12.
        if (ss.length < 4) {
            val zeroSize = 4 - ss.length
            var total = ""
            for (index in 0 until zeroSize) {
                total += "0"
            }
            ss += total
        } else if (ss.length < 8 && ss.length != 4) {
            val zeroSize = 8 - ss.length
            var total = ""
            for (i in 0 until zeroSize) {
                total += "0"
            }
            ss += total
        }
        //byte数组对应位置为string中每8个字符对应的byte值
        bytes[index] = ss.toByte()
    }
    return bytes
}

/**
 * 十六进制转字符
 */
private fun String.decode(): Char = toInt(16).toChar()

/**
 * Unicode 编码字符串解码
 */
fun String.unicodeDecode(): String {
    val split = split("\\u").map { it.takeIf { unit -> unit.isNotBlank() }?.decode() }.filterNotNull()
    return String(split.toCharArray())
}

/**
 * 字符串转 Unicode 编码的字节数组
 */
fun String.unicodeEncode(): ByteArray {
    // Each UTF-16 char code becomes two big-endian bytes through toByteBig(2), so 'A' gives 00 41.
    // The arrays are then passed to ListExtKt.appendToBytes.
    return ListExtKt.appendToBytes(toCharArray().map { it.code.toByteBig(2) })
}

/**
 * 转浮点数
 */
fun String?.toFloatDefault(defaultValue: Float = 0F): Float {
    // Any parse failure, such as "abc", returns defaultValue because every Throwable is caught.
    return try {
        if (isNullOrEmpty()) {
            defaultValue
        } else {
            this.toFloat()
        }
    } catch (e: Throwable) {
        defaultValue
    }
}

/**
 * 数据转Int
 */
fun String?.toIntDefault(defaultValue: Int = 0): Int {
    return try {
        if (isNullOrEmpty()) {
            defaultValue
        } else {
            this.toInt()
        }
    } catch (e: Throwable) {
        defaultValue
    }
}

/**
 * 检查Mac地址，移除没有用的字符，转成大写的带分段的标准格式
 */
fun String?.toMac(): String {
    // Separators and other non-hex characters are dropped first. Only the first 12 hex digits
    // are paired, so "a1b2c3d4e5f6" or "a1:b2:c3:d4:e5:f6" becomes "A1:B2:C3:D4:E5:F6". Fewer
    // than 12 gives "".
    val hex = this?.replace(Regex("[^0-9A-Fa-f]"), "")
    if (hex.isNullOrBlank() || hex.length < 6 * 2) return ""
    val sb = StringBuilder()
    repeat(6) { i ->
        sb.append(hex.subSequence(i * 2, (i + 1) * 2))
        if (i != 5) sb.append(":")
    }
    return sb.toString().uppercase(Locale.getDefault())
}
