package com.obdevex.ringsdk.util.opusogg

/**
 * Ogg 页校验：多项式 0x04C11DB7，初值 0，不反转，校验时 CRC 字段按 0 计算，结果小端写入
 */
object OggCrcUtil {

    private val crcTable = IntArray(256).also { table ->
        for (i in 0 until 256) {
            var r = i shl 24
            repeat(8) {
                r = if (r and 0x80000000.toInt() != 0) (r shl 1) xor 0x04C11DB7 else r shl 1
            }
            table[i] = r
        }
    }

    /**
     * 计算整页的校验值并写入 crcOffset 处的 4 个字节
     * @return 写入校验值后的页数据
     */
    fun updateOggCRC2(page: ByteArray, crcOffset: Int): ByteArray {
        for (i in 0 until 4) page[crcOffset + i] = 0
        var crc = 0
        for (b in page) {
            crc = (crc shl 8) xor crcTable[((crc ushr 24) xor (b.toInt() and 0xFF)) and 0xFF]
        }
        for (i in 0 until 4) page[crcOffset + i] = (crc ushr (8 * i)).toByte()
        return page
    }
}
