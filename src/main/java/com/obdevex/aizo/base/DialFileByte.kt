/*
 * Holds a byte length, a hex type code and a mutable list of byte-array chunks.
 */
package com.obdevex.aizo.base

data class DialFileByte(
    val byteSize: Int,// 字节长度
    val fileHexType: Int,// 文件16进制 类型
    val byteList: MutableList<ByteArray>
)
