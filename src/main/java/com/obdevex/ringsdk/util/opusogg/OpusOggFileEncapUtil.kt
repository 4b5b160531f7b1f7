/*
 * Wraps a list of Opus packets in an in-memory Ogg stream. createOggFileWithCRC writes an
 * identification-header page, a comment-header page, one page per packet and an empty end page,
 * numbering pages from 0 and advancing the granule position with each packet. Every page goes
 * through writeOggPageWithCrcNew: it builds the segment table and a header with a zero CRC field,
 * concatenates header and payloads, and writes the array that OggCrcUtil.updateOggCRC2 returns.
 * writeOggPageWithCRC and calculatePageCRC instead use java.util.zip.CRC32 and write header and
 * payloads separately.
 */
package com.obdevex.ringsdk.util.opusogg

import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.ext.toByteArrayLittleEndian
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

/**
 * OPUS文件 封装为 .ogg 格式, 具备CRC校验
 *
 */
object OpusOggFileEncapUtil {

    private val TAG: String = OpusOggFileEncapUtil::class.java.getName()

    private val EncoderVerdorStr = "Example Opus Encoder"

    // OGG 流序列号
    private const val BITSTREAM_SERIAL_NUMBER = 0x00

    private var sequenceNum = 0
    private var granulePos: Long = 0


    /**
     * 创建 Segment Table
     */
    private fun buildSegmentTable(frames: List<ByteArray>): ByteArray {
        val table = mutableListOf<Byte>()
        for (frame in frames) {
            var remaining = frame.size
            while (remaining > 0) {
                // Lacing values: a 600-byte frame gives 255, 255, 90; an empty frame adds nothing,
                // and an empty list yields an empty table, as the end page uses.
                val segment = minOf(remaining, 255)
                table.add(segment.toByte())
                remaining -= segment
            }
            // A frame that is an exact multiple of 255 needs a trailing 0 to mark its end, so 510
            // bytes gives 255, 255, 0.
            if (frame.size > 0 && frame.size % 255 == 0) table.add(0)
        }
        return table.toByteArray()
    }

    private fun calculatePageCRC(
        headerType: Byte,
        granulePosition: Long,
        sequenceNum: Int,
        serialNumber: Int,
        segmentTable: ByteArray,
        opusPackets: List<ByteArray>
    ): Int {
        // The header is built with a zero CRC field so the checksum covers the page as it looks
        // before the CRC is filled in; the unsigned CRC32 value is narrowed to Int.
        val header = createPageHeader(headerType, granulePosition, sequenceNum, serialNumber, 0, segmentTable)
        val crc = CRC32()
        crc.update(header)
        for (packet in opusPackets) {
            crc.update(packet)
        }
        return crc.value.toInt()
    }

    private fun calculatePageCrcNew(
        headerType: Byte,
        granulePosition: Long,
        sequenceNum: Int,
        serialNumber: Int,
        segmentTable: ByteArray,
        opusPackets: List<ByteArray>
    ): ByteArray {
        val headerList = createPageHeader(headerType, granulePosition, sequenceNum, serialNumber, 0, segmentTable)
        var headerPacketBytes = ByteUtil.concatAll(headerList)
        for (packet in opusPackets) {
            headerPacketBytes = ByteUtil.concatAll(headerPacketBytes, packet)
        }
        // Offset 22 is where the CRC field sits in the header built by createPageHeader; the
        // returned array is written as the whole page.
        val result = OggCrcUtil.updateOggCRC2(headerPacketBytes, 22)
        return result
    }

    private fun createCommentHeader(): ByteArray {
        val encodeVerdorStr = EncoderVerdorStr
        val vendorString = encodeVerdorStr.toByteArray(Charsets.UTF_8)
        // Size is 8 for the magic, 4 for the vendor length, the vendor bytes and 4 for the user
        // comment count, all little-endian.
        return ByteArray(8 + 4 + vendorString.size + 4).apply {
            ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("OpusTags".toByteArray(Charsets.UTF_8))
                putInt(vendorString.size)
                put(vendorString)
                putInt(0) // 无用户评论
            }
        }
    }

    // 辅助方法
    private fun createIdentificationHeader(bitRate: Int, channelCount: Int): ByteArray {
        // Nineteen bytes: 8-byte magic, version, channel count, pre-skip, 32-bit rate, gain and
        // mapping family, little-endian.
        return ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("OpusHead".toByteArray(Charsets.UTF_8))
            put(1)
            put(channelCount.toByte())
            putShort(3200) // 预跳过样本数
            putInt(bitRate) // 输入采样率
            putShort(0)    // 输出增益
            put(0)         // 通道映射族
        }.array()
    }

    private fun createPageHeader(
        headerType: Byte,
        granulePosition: Long,
        pageSequence: Int,
        serialNumber: Int,
        crc: Int,
        segmentTable: ByteArray
    ): ByteArray {
        // 27 fixed bytes precede the segment table, so one 600-byte packet gives a 30-byte header.
        val headerSize = 27 + segmentTable.size
        return ByteArray(headerSize).apply {
            ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("OggS".toByteArray(Charsets.UTF_8))       // 魔数
                put(0)// 版本号（固定值）
                put(headerType)                                                 // 页面头类型（指定页面属性）
                putLong(granulePosition)                                        // 计流位置（音频采样位置）
                putInt(serialNumber)                           // 位流序列号
                putInt(pageSequence)                                            // 页面序列号
                put(crc.toByteArrayLittleEndian())                                                  // CRC校验
                // The count is one byte, so it matches the table size only while the table has 255
                // entries or fewer.
                put(segmentTable.size.toByte())                              // 段数量
                put(segmentTable)                                        // 段表
            }
        }
    }

    /**
     * 写一个带CRC校验的Ogg页
     */
    private fun writeOggPageWithCRC(outputStream: DataOutputStream,
                            dataPackets: List<ByteArray>,
                            granulePosition: Long,
                            sequenceNum: Int,
                            headerType: Byte = 0.toByte()
    ) {
        val segmentTable = buildSegmentTable(dataPackets)

        // The CRC is computed over a zero-CRC header, then the header is rebuilt with that value;
        // payloads follow it unchanged.
        val crcVal = calculatePageCRC(headerType, granulePosition, sequenceNum, 0x00, segmentTable, dataPackets)
        val pageHeader = createPageHeader(headerType, granulePosition, sequenceNum, 0x00, crcVal, segmentTable)
        outputStream.write(pageHeader)
        for(pack in dataPackets) {
            outputStream.write(pack)
        }
    }

    private fun writeOggPageWithCrcNew(
        outputStream: DataOutputStream,
        dataPackets: List<ByteArray>,
        granulePosition: Long,
        sequenceNum: Int,
        headerType: Byte = 0.toByte()
    ) {
        val segmentTable = buildSegmentTable(dataPackets)
        val pageBytes = calculatePageCrcNew(headerType, granulePosition, sequenceNum, 0x00, segmentTable, dataPackets)
        outputStream.write(pageBytes)
    }

    /**
     * 创建包含CRC校验的OGG文件
     */
    fun createOggFileWithCRC(
        opusPackets: List<ByteArray>,
        sample: Int,
        frameDuration: Int,
        channelCount: Int,
    ): ByteArray {
        return try {
            ByteArrayOutputStream().use { buffer ->
                val outputStream = DataOutputStream(buffer)

                // 1. 写入标识头 页
                val idList = listOf(createIdentificationHeader(sample, channelCount))
                // Header type 0x02 marks the first page of the stream; the identification and
                // comment headers take sequence numbers 0 and 1 with granule position 0.
                writeOggPageWithCrcNew(outputStream, idList, 0L, 0, headerType = 0x02)
                // 2. 写入注释头 页
                val commentList = listOf(createCommentHeader())
                writeOggPageWithCrcNew(outputStream, commentList, 0L, 1)

                // 3. 写入数据页 页
                val singleFrameDelta = 48000 * frameDuration / 1000
                // Granule units per packet, always counted at 48 kHz, e.g. 20 ms gives 960. Integer division
                // truncates.
                var granulePosition = 0L
                var pageSequence = 2
                for (frame in opusPackets) {
                    // Granule position is cumulative and set after adding the packet, e.g. 60 ms
                    // frames give 2880 on the first page and 5760 on the second.
                    granulePosition += singleFrameDelta
                    val framesList = listOf(frame)
                    writeOggPageWithCrcNew(outputStream, framesList, granulePosition, pageSequence)
                    // pageSequence ends one past the last data page, so the end page written next
                    // gets it; with no packets that is sequence 2 and granule 0.
                    pageSequence++
                }

                // 4、写入结束页
                writeOggPageWithCrcNew(outputStream, emptyList(), granulePosition, pageSequence, headerType = 0x04)
                println("OGG 文件封装完成，字节数=${buffer.size()}, 总帧数: ${opusPackets.size}, 总时长: ${opusPackets.size * frameDuration}ms")
                buffer.toByteArray()
            }
        } catch (e: Exception) {
            // Any failure is printed and turned into an empty array, so callers must check for
            // zero length rather than catch.
            e.printStackTrace()
            byteArrayOf()
        }
    }

    /**
     * OGG页面结构
     */
    data class OggPage(
        val headerType: Byte,
        val granulePosition: Long,
        val bitstreamSerialNumber: Int,
        val pageSequenceNumber: Int,
        val checksum: Int,
        val segmentTable: ByteArray,
        val packetData: List<ByteArray>
    )


}
