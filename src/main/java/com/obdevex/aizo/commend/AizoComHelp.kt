/*
 * Builds the byte payloads this SDK sends to a watch over Bluetooth: notification, contact, bind,
 * dial, file-transfer and OTA packets. Most helpers join a command prefix with fields through
 * ByteUtil.concatAll, and getCommod and getFileCommodHeadArray add AizoComUtil.getTimeByte after
 * the prefix. getAncsBytes and getContactByteArrayList shrink or split their input to fit a size
 * limit. getBindRequest also creates and saves a 32-character AppId in LocalSaveInfo the first
 * time it runs. For beVersion 1, getSendOtaByteArray wraps a senBigFile packet in a framed message
 * with a checksum.
 */
package com.obdevex.aizo.commend

import android.os.Build
import com.obdevex.aizo.base.AizoBeConfig
import com.obdevex.aizo.base.LocalSaveInfo
import com.obdevex.aizo.base.TimeZoneManager
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ext.Utf8CharSet
import com.obdevex.aizo.ext.sequCopy
import com.obdevex.aizo.ext.subStringByByte
import com.obdevex.aizo.ext.toByteArraryByByte
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteBigEndian
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.ext.toByteString
import com.obdevex.aizo.ext.toBytes
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.AizoUtil
import com.obdevex.aizo.util.ByteUtil
import java.io.UnsupportedEncodingException
import java.util.UUID

object AizoComHelp {
    /**
     * Type tags that getContentBytes writes before each notification field.
     */
    private const val CONTENT = 0x3.toByte()
    private const val TITLE = 0x1.toByte()
    private const val APPID = 0x0.toByte()

    /**
     * The packet is the five-byte head, then the appid, title and content fields, each encoded by
     * getContentBytes.
     */
    fun getAncsBytes(appid: String, title: String, content: String, maxLength: Int): ByteArray {
        val head = byteArrayOf(0x01, 0x01, 0x02, 0x03, 0x04)
        val appidByte = getContentBytes(APPID, appid)
        val titleByte = getContentBytes(TITLE, title)
        // Content is cut so the whole packet stays within maxLength
        val contentMaxLength = maxLength - 5 - appidByte.size - titleByte.size - 15
        var newContent = content
        // Content is cut only when its default-charset byte size exceeds the budget; if the UTF-8
        // cut throws, the content is sent uncut.
        if (contentMaxLength < content.toByteArray().size) {
            try {
                newContent = content.subStringByByte(Utf8CharSet(), contentMaxLength)
            } catch (e: UnsupportedEncodingException) {
            }
        }
        val contentByte = getContentBytes(CONTENT, newContent)
        return ByteUtil.concatAll(head, appidByte, titleByte, contentByte)
    }

    /**
     * Field layout is one type byte, a two-byte length from toByteSmall, then the raw bytes.
     */
    fun getContentBytes(type: Byte, content: String): ByteArray {
        val bytes = content.toByteArray()
        val length = bytes.size.toByteSmall(2)
        return ByteUtil.concatAll(byteArrayOf(type), length, bytes)
    }

    fun getFileCommodHeadArray(cmd: ByteArray): ByteArray = ByteUtil.concatAll(cmd, AizoComUtil.getTimeByte())
    fun getCommod(vararg cmd: Byte): ByteArray {
        val bytes = AizoComUtil.getTimeByte()
        return ByteUtil.concatAll(cmd, bytes)
    }

    /**
     * Packs contacts into packets of at most about 210 bytes. Each packet starts with 0x23 0x12,
     * the contact count, the packet total and the 1-based packet index. Within a packet, entries
     * are joined by ';', and each entry is its name (at most 40 bytes) then ';' then its number.
     * Example: three 100-byte entries give a first packet of 5 + 100 + 1 + 100 = 206 bytes, and
     * the third entry starts packet two.
     */
    fun getContactByteArrayList(contactInfoList: List<ContactInfo>): ArrayList<ByteArray> {
        val list = arrayListOf<ByteArray>()
        var dtbyte = byteArrayOf(0x23, 0x12, contactInfoList.size.toByte(), 0x00, 0x01)
        val dtttByte = ";".toByteArray()
        if (contactInfoList.isNotEmpty()) {
            for (data in contactInfoList.indices) {
                val nameByte = contactInfoList[data].name.toByteArraryByByte(Utf8CharSet(), 40)
                val numberByte = contactInfoList[data].number.toByteArray()
                val dataByte = ByteUtil.concatAll(nameByte, dtttByte, numberByte)
                if (list.isEmpty()) {
                    list.add(ByteUtil.concatAll(dtbyte, dataByte))
                } else {
                    // A new packet starts when appending would pass 210 bytes. The ';' joiner is
                    // not counted in this check.
                    if (list.last().size + dataByte.size > 210) {
                        list.add(ByteUtil.concatAll(dtbyte, dataByte))
                    } else {
                        list[list.lastIndex] = ByteUtil.concatAll(list.last(), dtttByte, dataByte)
                    }
                }
            }
            // Total and index are only known once packing ends, so bytes 3 and 4 are patched
            // afterwards.
            for (data in list.indices) {
                list[data][3] = list.size.toByte()
                list[data][4] = (data+1).toByte()
            }
        }else{
            // An empty list still sends one header-only packet with count 0.
            list.add(dtbyte)
        }
        return list
    }

    /**
     * Layout: "00", a key flag (1 when compId needs encryption), timeArray, then one byte each for
     * time-zone index, language and units. It ends with the AppId and ";2.1.2;compId;".
     */
    fun getBindRequest(compId:String,timeArray: ByteArray): ByteArray {
        val appid = "00"
        val hasKey = if (AizoComUtil.isNeedEncryption(compId)) 1.toByte() else 0.toByte()
        val timezone = TimeZoneManager
        val timeZone = timezone.getTimeZoneIndex(timezone.getSystemTimeZoneOffset()).toByteBigEndian(1)
        val lang = AizoUtil.getLanguage().toByteBig(1)
        val units = AizoUtil.getRom().toByteBig(1)
        val save = LocalSaveInfo.INSTANCE
        
        // Any saved AppId that is not exactly 32 characters is replaced. The new one comes from a
        // "35" digit string built from Build field lengths mod 10 and the app name, both hashed
        // into a UUID.
        val id = if (save.getAppId().length != 32) {
            val mszDEVIDShort = StringBuilder("35")
                .append(Build.BOARD.length % 10)
                .append(Build.BRAND.length % 10)
                .append(Build.DEVICE.length % 10)
                .append(Build.DISPLAY.length % 10)
                .append(Build.HARDWARE.length % 10)
                .append(Build.HOST.length % 10)
                .append(Build.ID.length % 10)
                .append(Build.MANUFACTURER.length % 10)
                .append(Build.MODEL.length % 10)
                .append(Build.PRODUCT.length % 10)
                .append(Build.TAGS.length % 10)
                .append(Build.TYPE.length % 10)
                .append(Build.USER.length % 10).toString()

            "Create AppId, AppName=${save.getAppName()}".alogB()
            "Create AppId, m_szDevIDShort=${mszDEVIDShort}".alogB()

            val deviceUuid = UUID(mszDEVIDShort.hashCode().toLong(), save.getAppName().hashCode().toLong())
            val uuid = deviceUuid.toString()
            
            // A UUID string has 36 characters; removing its four dashes leaves the 32 that the
            // length check expects.
            val replace = uuid.replace("-", "")
            
            replace.alogB("生成新AppId")
            save.setAppId(replace)
            
            "AIZO SDK: No saved AppId, Generate new AppId=${save.getAppId()}".alogB()
            save.getAppId()
        } else {
            "AIZO SDK: Saved AppId=${save.getAppId()}".alogB()
            save.getAppId()
        }.toByteArray()
        
        return ByteUtil.concatAll(appid.toByteArray() + hasKey, timeArray, timeZone, lang, units, id, ";2.1.2;${compId};".toByteArray())
    }

    fun getWatchInfo(time: Byte) = getCommod(0x38, 0x38, time)

    fun getWatchDials(): ByteArray {
        return byteArrayOf(0x10, 0x27)
    }

    fun switchWatchDials(dialId: String): ByteArray {
        return ByteUtil.concatAll(byteArrayOf(0x10, 0x31), dialId.toByteArray())
    }

    /**
     * Frame: 0x21 0x21, packet total and size as four bytes each, then a one-byte chunk length and
     * the chunk.
     */
    fun sendFile(bytes: ByteArray, size: Int, allPackets: Int): ByteArray {
        val byteArrayTotal = allPackets.toByteBig(4)
        val byteArraySPMgr = size.toByteBig(4)
        val byteArrayLength = (bytes.size).toByteBig(1)

        return ByteUtil.concatAll(byteArrayOf(0x21, 0x21), byteArrayTotal, byteArraySPMgr, byteArrayLength, bytes)
    }

    /**
     * Same layout as sendFile, but with prefix 0x21 0x2A and a two-byte chunk length, so chunks
     * above 255 bytes fit.
     */
    fun senBigFile(byteArray: ByteArray, devSPMgr: Int, fileTotalSize: Int): ByteArray {
        val byteArrayTotal = fileTotalSize.toByteBig(4)
        val byteArraySPMgr = devSPMgr.toByteBig(4)
        val byteArrayLength = (byteArray.size).toByteBig(2)

        return ByteUtil.concatAll(byteArrayOf(0x21, 0x2A), byteArrayTotal, byteArraySPMgr, byteArrayLength, byteArray)
    }

    /**
     * For beVersion 1, the result is a two-byte length, configData, two zero bytes, the senBigFile
     * packet and a two-byte checksum. The length counts only the packet and the checksum. Any
     * other version returns dataByteArray unchanged.
     */
    fun getSendOtaByteArray(beVersion: Int, dataByteArray: ByteArray, index: Int, totalSize: Int, checksColumn: ByteArray?=null): ByteArray {
        
        return when (beVersion) {
            1 -> {
                val big = senBigFile(dataByteArray, index, totalSize)

                val configData = (
                    2.toByteString(2) +
                            0.toByteString(2) + AizoBeConfig.bleVer.toByteString(4) +
                            1.toByteString(2) + 0.toByteString(1) +
                            0.toByteString(2) + 0.toByteString(3)
                ).toBytes()
                
                // 计算CRC
                val crcByte = 0.toByteBig(2)
                // A 16-bit checksum over the packet, starting at 0xFFFF. For each byte it swaps
                // the high and low halves, XORs in the byte, then applies three shift-and-XOR
                // steps masked to 16 bits.
                var buffer = 0xFFFF
                for (data in big.indices) {
                    buffer = buffer shl 8 and 0xFFFF or (buffer ushr 8 and 0xFFFF)
                    buffer = buffer xor (0xFF and big[data].toInt())
                    buffer = buffer xor (buffer and 0xFF ushr 4)
                    buffer = buffer xor (buffer shl 12 and 0xFFFF)
                    buffer = buffer xor (buffer and 0xFF shl 5 and 0xFFFF)
                }
                
                val crcData = buffer and 0xFFFF
                
                val highCrc = (crcData and 0xFF00) shr 8
                // The checksum is written high byte first.
                val resultCrcByte = byteArrayOf(highCrc.toByte(), (crcData and 0x00FF).toByte())

                val data = big.size + resultCrcByte.size
                val bytes = data.toByteBig(2)

                val result = ByteArray(bytes.size + configData.size + crcByte.size + big.size + resultCrcByte.size)

                val allByteArray = arrayOf(bytes, configData, crcByte, big, resultCrcByte)
                allByteArray.sequCopy(result)
                result
            }
            
            else -> dataByteArray
        }
    }

    fun getStepInfo(): ByteArray {
        return getCommod(0x33, 0x33)
    }
}
