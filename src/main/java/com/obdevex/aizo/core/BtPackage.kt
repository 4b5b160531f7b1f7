/*
 * Builds outgoing BLE frames (length, 16-bit header, SN, payload and CRC16), cuts them to the MTU
 * and wraps them with their SN in a BleRequestEntry. It also decodes incoming frames back into a
 * BlePackage. pack, packWithSn and packAck all go through splitFrames, buildPackets and
 * buildFrame, while packRaw skips framing. The MTU must be set first: with mtu at 0, buildFrame
 * returns null and no entry is made. The SN counter, the MTU and the header fields are state
 * shared by every call on one instance.
 */
package com.obdevex.aizo.core

import app.ble.permission.BlePackage
import app.ble.permission.BleRequestEntry
import com.obdevex.aizo.base.AizoBeConfig
import com.obdevex.aizo.bean.BlePkgByteCall
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ext.binaryToInt
import com.obdevex.aizo.ext.sequCopy
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toBinaryString
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteString
import com.obdevex.aizo.ext.toBytes
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import java.util.concurrent.ConcurrentHashMap

class BtPackage {

    var deviceCode = 0x00 // 设备类型
    var encryptType = 0x00 // 加密方式
    /**
     * Clamped to 0 or more by setMtu; while it is 0, buildFrame returns null, so nothing framed
     * can be sent.
     */
    private var mtu = 0
    /**
     * Next SN handed out by nextSn; pack and packRaw each consume one, while packWithSn and
     * packAck use the caller's SN.
     */
    private var sn = 0x00 // SN递增值
    /**
     * Used by pack as the 2-bit data type in the header.
     */
    var startFlag = 0x00

    val packets = ConcurrentHashMap<String, BlePackage>()

    val headerLength = 8
    val defaultCount = 1
    val packetType = 2 // 报文版本
    val frameType = 2
    val typeOne = 1
    val ackType = 2
    val typeThree = 3
    /**
     * Upper bound for nextSn, computed once on first use from two equal bytes via toIntBig.
     */
    private val maxSnValue = lazy { byteArrayOf(0xc7.toByte(), 0xc7.toByte()).toIntBig() }

    fun getMtu() = mtu

    fun setMtu(value: Int) {
        mtu = if (value < 0) 0 else value
    }

    fun getMaxSn() = maxSnValue.value


    /**
     * 有sn的报文创建下一个sn值
     */
    fun nextSn(): Int {
        // Hands out the current value, then increments it; the cap itself is still returned, and
        // only the next call, seeing sn above it, wraps to 0.
        if (sn > getMaxSn()) {
            sn = 0
        }
        return sn++
    }

    fun getMaxPayloadLength(): Int {
        // Subtracts the 8 framing bytes: an MTU of 20 leaves 12 payload bytes, and an MTU of 8 or
        // less gives 0 or less, which makes buildFrame return null.
        return mtu - 2 - 2 - 2 - 2 // 长度、报文头、SN、CRC16各占2字节
    }

    /**
     * 封包后按MTU拆分
     */
    fun buildPackets(bytes: ByteArray?, ackLevel: Int, sn: Int, dataType: Int, ackSymbol: Int, rawFlag: Int): List<ByteArray>? {
        var list: List<ByteArray>? = null
        // Any throwable is logged and yields null, as does a null frame; otherwise the frame is
        // cut up by split using the MTU.
        try {
            val frame = buildFrame(bytes, ackLevel, sn, dataType, ackSymbol, rawFlag)
            if (frame != null) {
                list = frame.split(mtu)
            }
        } catch (e: Throwable) {
            e.alog()
        }
        return list
    }

    fun pack(bytes: ByteArray, ackSymbol: Int, rawFlag: Int): BleRequestEntry? {
        // Frames with the startFlag data type and a fresh SN from nextSn.
        return packWithSn(bytes, startFlag, nextSn(), ackSymbol, rawFlag)
    }

    fun packWithSn(bytes: ByteArray, dataType: Int, sn: Int, ackSymbol: Int, rawFlag: Int = Int.MIN_VALUE): BleRequestEntry? {
        try {
            // An oversize payload is only logged; framing still goes ahead.
            if (bytes.size > getMaxPayloadLength()) {
                "BLE发送数据量超出最大MUT".alogB()
            }
            // Ack level is fixed at 1 for every frame made here.
            val list = splitFrames(bytes, 1, dataType, sn, ackSymbol, rawFlag)
            if (list != null) {
                return BleRequestEntry(sn, list)
            }
        } catch (e: Throwable) {
            e.alog()
        }
        return null
    }

    /**
     * 报文格式: 长度(2) + 报文头(2) + SN(2) + 数据 + CRC16(2)
     * rawFlag不为Int.MIN_VALUE时数据原样返回
     */
    fun buildFrame(bytes: ByteArray?, ackLevel: Int, sn: Int, dataType: Int, ackSymbol: Int, rawFlag: Int): ByteArray? {
        // Null comes back for null or empty bytes, an unset MTU or a payload limit at or below 0;
        // the raw case is checked after these, so raw bytes still need a usable MTU.
        if (bytes != null && mtu > 0) {
            try {
                val maxLength = getMaxPayloadLength()
                if (bytes.isNotEmpty() && maxLength > 0) {
                    if (rawFlag != Int.MIN_VALUE) {
                        return bytes
                    }
                    // 报文头16位: 版本(2) 加密(2) BLE版本(4) 应答等级(2) 应答标识(1) 报文类型(2) 设备类型(3)
                    val header = (packetType.toByteString(2)
                            + encryptType.toByteString(2)
                            + AizoBeConfig.bleVer.toByteString(4)
                            + ackLevel.toByteString(2)
                            + ackSymbol.toByteString(1)
                            + dataType.toByteString(2)
                            + deviceCode.toByteString(3)).toBytes()
                    // Field widths sum to 16 bits, so the bit string should pack into two bytes;
                    // any other size drops the frame.
                    if (header != null && header.size == 2) {
                        val snBytes = sn.toByteBig(2)
                        // CRC16(CCITT)校验
                        var crc = 0xffff
                        // Byte-wise CRC-16/CCITT with initial value 0xffff and no final XOR,
                        // computed over the payload only; length, header and SN are not covered.
                        for (b in bytes) {
                            val x1 = (((crc shl 8) or (crc ushr 8)) and 0xffff) xor (b.toInt() and 0xff)
                            val x2 = x1 xor ((x1 and 0xff) shr 4)
                            val x3 = x2 xor ((x2 shl 12) and 0xffff)
                            crc = x3 xor (((x3 and 0xff) shl 5) and 0xffff)
                        }
                        val crcValue = crc and 0xffff
                        // CRC is written high byte first.
                        val crcBytes = byteArrayOf(((0xff00 and crcValue) shr 8).toByte(), (crcValue and 0xff).toByte())
                        // Length counts payload plus CRC: a 5-byte payload gives 7, and the whole
                        // frame is 2+2+2+5+2 = 13 bytes.
                        val lengthBytes = (bytes.size + 2).toByteBig(2)
                        // Sized to hold the five parts back to back, in the order they are passed
                        // to sequCopy.
                        val result = ByteArray(lengthBytes.size + header.size + snBytes.size + bytes.size + 2)
                        arrayOf(lengthBytes, header, snBytes, bytes, crcBytes).sequCopy(result)
                        return result
                    }
                }
                return null
            } catch (e: Throwable) {
                e.alog()
                return null
            }
        }
        return null
    }

    fun splitFrames(bytes: ByteArray?, ackLevel: Int, dataType: Int, sn: Int, ackSymbol: Int, rawFlag: Int): List<ByteArray>? {
        return buildPackets(bytes, ackLevel, sn, dataType, ackSymbol, rawFlag)
    }

    /**
     * Synchronized, so decoding on one instance runs one call at a time.
     */
    @Synchronized
    fun parseBlePacket(uuid: String, dataValue: ByteArray): BlePkgByteCall? {
        try {
            if (uuid.isEmpty() || dataValue.isEmpty()) {
                return null
            }

            // Drops the length, header and SN; a frame of 6 bytes or fewer ends at
            // BlePkgByteCall(1).
            val decodeLength = dataValue.size - 2 - 2 - 2 // 数据解码长度
            if (decodeLength <= 0) {
                return BlePkgByteCall(1)
            }
            val data = dataValue.split(*intArrayOf(2, 2, 2, decodeLength))
            if (data.size != 4) return null

            dataValue.toHex().alogB("收到蓝牙报文")

            val header = data[0] // 总长度
            val typeBits = data[1] // 报文头标志位
            val flowKey = data[2] // SN
            val content = data[3] // 负载内容

            val bits = typeBits.toBinaryString() // 类型位
            // Bit positions follow the outgoing header: 0-1 version, 2-3 encryption, 4-7
            // classifyLevel, 8-9 ack level, 10 ack symbol, 11-12 data type, 13-15 device type.
            val dataType = bits.substring(11, 13).binaryToInt()
            // Only data types 0 and 2 go on; 1 and 3 yield null.
            if (dataType == typeThree || dataType == typeOne) {
                return null
            }

            val allLength = header.toIntBig()
            val ackLevel = bits.substring(8, 10).binaryToInt() // 应答回复等级
            val ackSymbol = bits.substring(10, 11).binaryToInt() // 应答回复标识
            val version = bits.substring(0, 2).binaryToInt() // 版本信息
            val encryption = bits.substring(2, 4).binaryToInt() // 加密方式
            val classifyLevel = bits.substring(4, 8).binaryToInt()
            bits.substring(13, 16).binaryToInt() // 设备类型, 未使用

            val pkg = BlePackage(version, encryption, ackSymbol, classifyLevel, allLength)
            pkg.ackMode = ackLevel
            pkg.sn = flowKey.toIntBig()
            if (content == null) return null
            pkg.packets.add(content)
            var retLength = 0
            if (!pkg.packets.isNullOrEmpty()) {
                for (p in pkg.packets) {
                    retLength += p.size
                }
            }

            // Accepted only when totalLength is above 0 and equals the content size, which for a
            // buildFrame frame includes the CRC: the 13-byte example carries 7 and has 7 content
            // bytes. Otherwise null is returned.
            if (pkg.totalLength > 0 && pkg.totalLength == retLength) {
                if (pkg.ackRequired == 1) {
                    pkg.sn.alogB("需要回复ACK包, sn=")
                }

                val ret = pkg.checkAck()
                // A checkAck result of 0 returns the package with its content cleared; any other
                // value is returned alongside the package, with the content kept.
                val r = if (ret == 0) {
                    if (!pkg.packets.isNullOrEmpty()) {
                        pkg.packets.clear()
                    }
                    BlePkgByteCall(pkg)
                } else {
                    BlePkgByteCall(ret, pkg)
                }

                return r
            }
            return null
        } catch (e: Throwable) {
            e.alog()
            return null
        }
    }

    fun packAck(sn: Int, ackData: ByteArray): BleRequestEntry? {
        // Frames ackData as data type 2 with the caller's SN, ack symbol 0 and ack level 1;
        // rawFlag keeps its default, so the data is always framed.
        return packWithSn(ackData, ackType, sn, 0)
    }

    fun packRaw(bytes: ByteArray): BleRequestEntry {
        val list = ArrayList<ByteArray>()
        list.add(bytes)
        // Sent as a single unframed piece, but still consumes an SN.
        val currentSn = nextSn()
        return BleRequestEntry(currentSn, list)
    }
}
