/*
 * Converts byte arrays to and from numbers, hex, binary and text, and slices, pads or joins them.
 * toIntSmall, toIntBig and the Long pair read bytes unsigned at any length, while the ...Endian
 * variants check the length and sign-extend from the most significant byte. checkSum and the
 * unicode decoders build on the unsigned readers.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import java.util.Locale

/**
 * 转换成Hex字符串
 * @param split 是否以空格分割 (默认true: 以空格分割， false: 无空格)
 */
fun ByteArray.toHex(split: Boolean = true): String {
    val ret = StringBuffer()
    for (i in indices) {
        if (i != 0 && split) { ret.append(" ")}
        // Masking with 0xFF keeps negative bytes positive: [0x0A, -1] gives "0A FF", or "0AFF"
        // with split false.
        var hex = Integer.toHexString(this[i].toInt() and 0xFF)
        if (hex.length == 1) {
            hex = '0'.toString() + hex
        }
        ret.append(hex.uppercase(Locale.getDefault()))
    }
    return ret.toString()
}
/**
 * 转Binary字符串
 */
fun Byte.toBinaryString() = "%8s".format(Integer.toBinaryString(this.toInt() and 0xFF)).replace(" ", "0")
/**
 * 转Binary字符串
 */
fun ByteArray.toBinaryString(): String {
    val ret = StringBuffer()
    this.forEach {
        // Each byte adds exactly eight digits, so [5, -1] gives "0000010111111111".
        ret.append(it.toBinaryString())
    }
    return ret.toString()
}
/**
 * 字节数组转整数 (小端序)
 */
fun ByteArray.toIntSmall(): Int {
    var ret = 0
    for (i in indices) {
        val b = this[i]
        val moveBit = i * 8
        // Byte i is shifted by i*8 with no sign extension: [0x34, 0x12] gives 0x1234.
        ret += (b.toInt() and 0xFF) shl moveBit
    }
    return ret
}
/**
 * 字节数组转整数 (大端序)
 */
fun ByteArray.toIntBig(): Int {
    var ret = 0
    for (i in indices) {
        val b = this[i]
        // The first byte is most significant; [0xFF] gives 255, not -1.
        val moveBit = (this.size-1-i) * 8
        ret += (b.toInt() and 0xFF) shl moveBit
    }
    return ret
}
/**
 * 转整数 (小端序字节数组 -> 有符号整数)
 * @receiver 字节数组
 * @return Int 整数 (最大支持32位正整数)
 */
fun ByteArray.toIntSmallEndian(): Int {
    require(this.size in 1..4) { "ByteArray length must be 1-4 bytes" }
    
    // 按小端序转换：最低有效字节在低地址
    var result = 0
    for (i in this.indices) {
        val b = this[i]
        val moveBit = i * 8
        result = result or ((b.toInt() and 0xFF) shl moveBit)
    }
    
    // 处理负数：如果最高字节的最高位是1，进行符号扩展
    if (this.size < 4 && this.isNotEmpty() && (this.last().toInt() and 0x80) != 0) {
        val positiveResult = result or (-1 shl (this.size * 8))
        return positiveResult
    }
    
    return result
}
/**
 * 转正整数 (大端序字节数组 -> 有符号正整数)
 * @receiver 字节数组
 * @return Int 整数 (最大支持32位正整数)
 */
fun ByteArray.toIntBigEndian(): Int {
    require(this.size in 1..4) { "ByteArray length must be 1-4 bytes" }
    
    // 按大端序转换：最高有效字节在低地址
    var result = 0
    for (i in this.indices) {
        val b = this[i]
        val moveBit = (this.size-1-i) * 8
        result = result or ((b.toInt() and 0xFF) shl moveBit)
    }
    
    // 处理负数：如果最高字节的最高位是1，进行符号扩展
    if (this.size < 4 && (this[0].toInt() and 0x80) != 0) {
        val positiveResult = result or (-1 shl (this.size * 8))
        return positiveResult
    }
    
    return result
}
/**
 * 字节数组转长整数 (小端序)
 */
fun ByteArray.toLongSmall(): Long {
    var ret = 0L
    for (i in indices) {
        val b = this[i]
        val moveBit = i * 8
        ret += (b.toLong() and 0xFF) shl moveBit
    }
    return ret
}
/**
 * 字节数组转长整数 (大端序)
 */
fun ByteArray.toLongBig(): Long {
    var ret = 0L
    for (i in indices) {
        val b = this[i]
        val moveBit = (this.size-1-i) * 8
        ret += (b.toLong() and 0xFF) shl moveBit
    }
    return ret
}
/**
 * 转正整数 (小端序字节数组 -> 有符号正整数)
 * @receiver 字节数组
 * @return Long 整数 (最大支持64位正整数)
 */
fun ByteArray.toLongSmallEndian(): Long {
    require(this.size in 1..8) { "ByteArray length must be 1-8 bytes" }
    
    // 按小端序转换：最低有效字节在低地址
    var result = 0L
    for (i in this.indices) {
        val b = this[i]
        val moveBit = i * 8
        result = result or ((b.toLong() and 0xFF) shl moveBit)
    }
    
    // 处理负数：如果最高字节的最高位是1，进行符号扩展
    if (this.size < 8 && this.isNotEmpty() && (this.last().toInt() and 0x80) != 0) {
        val positiveResult = result or (-1L shl (this.size * 8))
        return positiveResult
    }
    
    return result
}
/**
 * 转整数 (大端序字节数组 -> 有符号整数)
 * @receiver 字节数组
 * @return Long 整数 (最大支持64位正整数)
 */
fun ByteArray.toLongBigEndian(): Long {
    require(this.size in 1..8) { "ByteArray length must be 1-8 bytes" }
    
    // 按大端序转换：最高有效字节在低地址
    var result = 0L
    for (i in this.indices) {
        val b = this[i]
        val moveBit = (this.size-1-i) * 8
        result = result or ((b.toLong() and 0xFF) shl moveBit)
    }
    
    // 处理负数：如果最高字节的最高位是1，进行符号扩展
    if (this.size < 8 && (this[0].toInt() and 0x80) != 0) {
        val positiveResult = result or (-1L shl (this.size * 8))
        return positiveResult
    }
    
    return result
}
/**
 * 计算CheckSum
 * @return 所有字节之和
 */
fun ByteArray?.checkSum(): Long {
    var ret = 0L
    if (this != null && this.isNotEmpty()) {
        for (i in indices) {
            // Each byte is added as 0..255, so [0xFF, 0x01] sums to 256; null or empty input gives
            // 0, and the sum is logged on each call.
            ret += byteArrayOf(this[i]).toIntBig()
        }
    }
    ret.alogB("checkSum:")
    return ret
}
/**
 * 大端字节数组解析为Unicode字符串
 * @return 结果
 */
fun ByteArray.unicodeDecodeBig(): String {
    val ret = StringBuffer()
    for (i in 0 until this.size / 2) {
        val bs = ByteArray(2)
        System.arraycopy(this, i * 2, bs, 0, 2)
        val start = bs.toIntBig().toHexString()
        // A zero pair prints as "0" and is dropped.
        if (start == "0" || start == "00") continue
        ret.append("\\u" + bs.toIntBig().toHexString())
    }
    return ret.toString().unicodeDecode()
}
/**
 * 小端字节数组解析为Unicode字符串
 * @return 结果
 */
fun ByteArray.unicodeDecodeSmall(): String {
    val ret = StringBuffer()
    for (i in 0 until this.size / 2) {
        val bs = ByteArray(2)
        System.arraycopy(this, i * 2, bs, 0, 2)
        val start = bs.toIntSmall().toHexString()
        if (start == "0" || start == "00") continue
        ret.append("\\u" + bs.toIntSmall().toHexString())
    }
    return ret.toString().unicodeDecode()
}
/**
 * 每两个字节交换顺序
 * @receiver ByteArray 字节数组
 * @return 结果
 */
fun ByteArray.pixelSmall(): ByteArray {
    val size = this.size / 2 * 2
    val ret = ByteArray(size)
    // An odd last byte is dropped: [1, 2, 3] gives [2, 1].
    for (i in 0 until this.size / 2) {
        val begin = i * 2
        ret[begin] = this[begin + 1]
        ret[begin + 1] = this[begin]
    }
    return ret
}
/**
 * 拷贝字节数组1 到字节数组2
 * @receiver Array<ByteArray> 字节数组1
 * @param target ByteArray 字节数组2
 */
fun Array<ByteArray>.sequCopy(target: ByteArray) {
    var start = 0
    this.forEach {
        if (it.isNotEmpty()) {
            // Arrays are written back to back from offset 0; target must hold their total size or
            // arraycopy throws.
            System.arraycopy(it, 0, target, start, it.size)
            start += it.size
        }
    }
}
/**
 * 截取字节数组
 * @receiver 字节数组
 * @param itemCount 每组包含字节数
 * @return 字节条目数组
 */
fun ByteArray.split(itemCount: Int): List<ByteArray> {
    val ret = mutableListOf<ByteArray>()
    try {
        val size = size
        var index = 0
        // The chunk count rounds up: size 10 with itemCount 4 gives chunks of 4, 4 and 2. An
        // itemCount of 0 throws here and yields an empty list.
        val itemSize = size / itemCount + if (size % itemCount > 0) 1 else 0

        for (i in 0 until itemSize) {
            val length = if (i != itemSize - 1 || size % itemCount == 0) itemCount else size % itemCount
            if (length > 0) {
                val item = ByteArray(length)
                System.arraycopy(this, index, item, 0, length)
                index += length
                ret.add(item)
            }
        }
    } catch (e: Throwable) {
        e.alog()
        // Any failure drops chunks already built, so no partial list is returned.
        ret.clear()
    }
    return ret
}
/**
 * 截取字节数组 (按数组大小截取)
 * @receiver 字节数组
 * @param itemPosi 每组包含字节数组
 * @return 字节条目数组
 */
fun ByteArray?.split(vararg itemPosi: Int): List<ByteArray> {
    val ret = mutableListOf<ByteArray>()
    if (this != null) {
        var start = 0
        itemPosi.forEach {
            // Non-positive sizes are skipped; a size running past the end throws uncaught from
            // arraycopy, and bytes after the last slice are left out.
            if (it <= 0) return@forEach
            val item = ByteArray(it)
            System.arraycopy(this, start, item, 0, it)
            start += it
            ret.add(item)
        }
    }
    return ret
}
fun ByteArray.toBytesLength(length: Int = 0): ByteArray {
    // A zero or negative length returns the receiver itself.
    if (length <= 0) return this
    var ret: ByteArray
    // Shrinking keeps the leading bytes, so [1, 2, 3] to 2 gives [1, 2]; growing pads zeros on the
    // left, so [1, 2] to 4 gives [0, 0, 1, 2].
    if (length <= this.size) {
        ret = ByteArray(length)
        System.arraycopy(this, 0, ret, 0, length)
    } else {
        ret = ByteArray(length)
        System.arraycopy(this, 0, ret, length - this.size, this.size)
    }
    return ret
}
/**
 * 尝试解析字节数组, 为空或解析失败时返回null
 * @param parse 解析方法
 * @return 结果
 */
fun <T> ByteArray?.tryParse(parse: (ByteArray) -> T): T? {
    try {
        // A null receiver returns null without calling parse; any Throwable from parse also yields
        // null.
        return this?.let(parse)
    } catch (e: Throwable) {}
    return null
}

@OptIn(kotlin.contracts.ExperimentalContracts::class)
fun ByteArray?.isNullOrEmpty(): Boolean {
    // Lets callers treat the receiver as non-null after a false result.
    kotlin.contracts.contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
