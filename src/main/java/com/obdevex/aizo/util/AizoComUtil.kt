package com.obdevex.aizo.util

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteBigEndian
import com.obdevex.aizo.ext.toByteSmallEndian
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toLongBigEndian
import com.obdevex.aizo.ext.toLongSmallEndian

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 用于和设备通信时, 使用到的请求参数或回调返回的数据, 对做特殊处理的辅助类
 */
object AizoComUtil {

    /**
     * 将时间字节数组的前6个字节 加上偏移并重新排序后, 编码为十六进制字符串
     * 出错时追加 "12"
     */
    fun encodeTime(timeArrary: ByteArray): String {
        // The output order is bytes 1, 2, 0, 5, 3, 4, each shifted by its own constant. The Byte +
        // Int sum is an Int, so a negative byte or a large sum is passed to toHex as is.
        val encodeTimeSb = StringBuilder()

        try {
            encodeTimeSb.append((timeArrary[1] + 0xA3).toHex())
            encodeTimeSb.append((timeArrary[2] + 0x5C).toHex())

            encodeTimeSb.append((timeArrary[0] + 0x1E).toHex())

            encodeTimeSb.append((timeArrary[5] + 0x9F).toHex())
            encodeTimeSb.append((timeArrary[3] + 0x6D).toHex())
            encodeTimeSb.append((timeArrary[4] + 0xB7).toHex())
        } catch (e: Throwable) {
            // An array shorter than 6 throws part way through. Pieces already appended stay, so a
            // 3-byte input yields three hex pieces followed by "12".
            encodeTimeSb.append("12")
        }
        return encodeTimeSb.toString()
    }

    /**
     * 将时间戳转换为 大端字节 ("YY MM DD HH MM SS")
     * @param curTimeMs long 时间戳
     * @return timeBytes: ByteArray, 上述格式的 大端字节组
     */
    fun getTimeByte(curTimeMs: Long = System.currentTimeMillis()): ByteArray {
        // Uses the default time zone, so this is local wall-clock time. getTimeLong reverses it
        // only in the same zone.
        val find: Calendar = Calendar.getInstance()
        find.timeInMillis = curTimeMs
        return ByteUtil.concatAll(
            (find.get(Calendar.YEAR) % 100).toByteBig(1),
            (find.get(Calendar.MONTH) + 1).toByteBig(1),
            find.get(Calendar.DAY_OF_MONTH).toByteBig(1),
            find.get(Calendar.HOUR_OF_DAY).toByteBig(1),
            find.get(Calendar.MINUTE).toByteBig(1),
            find.get(Calendar.SECOND).toByteBig(1),
        )
    }

    /**
     * 根据时间字节数组解析得到 当地设备的 毫秒时间戳
     * */
    fun getTimeLong(timeByte: ByteArray): Long {
        if (timeByte.size < 6) {
            // 0 is returned for short input and cannot be told apart from the epoch.
            return 0
        }
        val find: Calendar = Calendar.getInstance()
        // Bytes are signed, so values above 127 become negative and the lenient Calendar rolls
        // them into neighbouring fields.
        find.set(
            timeByte[0].toInt() + 2000,
            timeByte[1].toInt() - 1,
            timeByte[2].toInt(),
            timeByte[3].toInt(),
            timeByte[4].toInt(),
            timeByte[5].toInt()
        )
        // getInstance carries the current milliseconds; clearing them makes the result depend on
        // the bytes alone.
        find.set(Calendar.MILLISECOND, 0)
        return find.timeInMillis
    }

    /**
     * 根据时间字节数组解析得到 UTC时区下的整数时间戳
     * */
    fun getUtcTimeLong(timeByte: ByteArray): Long {
        if (timeByte.size < 6) {
            return 0
        }
        val find: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        find.set(
            timeByte[0].toInt() + 2000,
            timeByte[1].toInt() - 1,
            timeByte[2].toInt(),
            timeByte[3].toInt(),
            timeByte[4].toInt(),
            timeByte[5].toInt()
        )
        find.set(Calendar.MILLISECOND, 0)
        return find.timeInMillis
    }

    /**
     * 根据模块的 compId 首字母是否为 'E', 判断是否需要加密
     * @param compId 模块的 compId
     * @return true, 需要加密
     * */
    fun isNeedEncryption(compId: String): Boolean {
        // An empty compId throws NoSuchElementException.
        return compId.uppercase(Locale.getDefault())
            .first() == 'E'
    }

    /**
     * 字节 时间戳 (秒), 转换成 毫秒时间戳
     * @param timeBytes ByteArray 字节 时间戳
     * @param isBigEndian 是否为大端字节
     * @return long 毫秒时间戳
     * */
    fun timeBytesToTimestamp(timeBytes: ByteArray, isBigEndian: Boolean = true): Long {
        //字节长度 不在 4..8 内时, 直接返回0
        if (timeBytes.size !in 4..8) {
            return 0L
        }

        // The bytes hold seconds, so 1772185210 becomes 1772185210000.
        return (if (isBigEndian) timeBytes.toLongBigEndian() else timeBytes.toLongSmallEndian()) * 1000L
    }

    /**
     * 大端字节 时间戳, 转换成 毫秒时间戳
     * @param timeBytes ByteArray 大端字节 时间戳
     * @return long 毫秒时间戳
     * */
    fun timeBytesToTimestampBigEndian(timeBytes: ByteArray): Long {
        return timeBytesToTimestamp(timeBytes, true)
    }

    /**
     * 小端字节 时间戳, 转换成 毫秒时间戳
     * @param timeBytes ByteArray 小端字节 时间戳
     * @return long 毫秒时间戳
     * */
    fun timeBytesToTimestampSmallEndian(timeBytes: ByteArray): Long {
        return timeBytesToTimestamp(timeBytes, false)
    }

    /**
     * 毫秒时间戳转换为 时间字节
     * @param timestamp 时间戳 (毫秒单位)
     * @param isBigEndian 是否输出大端字节
     * @param len 输出字节数, <= 4 时输出4字节秒时间戳, 否则输出8字节毫秒时间戳
     * @return ByteArray 时间字节数组
     * */
    fun timestampToBytes(timestamp: Long, isBigEndian: Boolean = true, len: Int = 4): ByteArray {
        // Any len above 4 gives 8 bytes of milliseconds, and len 4 or below gives 4 bytes of
        // seconds. For example, 1772185210000 ms is written as 1772185210 s.
        if (len <= 4) {
            // Negative input is encoded as all 0xFF bytes instead of being truncated.
            if (timestamp < 0L) {
                return byteArrayOf(-1, -1, -1, -1)
            } else
                return if (isBigEndian)
                    (timestamp / 1000L).toByteBigEndian(4)
                else
                    (timestamp / 1000L).toByteSmallEndian(4)
        } else {
            if (timestamp < 0L) {
                return byteArrayOf(-1, -1, -1, -1, -1, -1, -1, -1)
            } else
                return if (isBigEndian)
                    timestamp.toByteBigEndian(8)
                else
                    timestamp.toByteSmallEndian(8)
        }
    }

    /**
     * 毫秒时间戳转换为 时间字节 (大端字节), 默认为 4位秒时间戳
     * @param timestamp Long, 时间戳 (毫秒单位)
     * @param len Int, 时间戳输出字节数
     * @return ByteArray 大端字节数组
     * */
    fun timestampToBytesBigEndian(timestamp: Long, len: Int = 4): ByteArray {
        return timestampToBytes(timestamp, true, len)
    }

    /**
     * 毫秒时间戳转换为 时间字节 (小端字节), 默认为 4位秒时间戳
     * @param timestamp Long, 时间戳 (毫秒单位)
     * @param len Int, 时间戳输出字节数
     * @return ByteArray 小端字节数组
     * */
    fun timestampToBytesSmallEndian(timestamp: Long, len: Int = 4): ByteArray {
        return timestampToBytes(timestamp, false, len)
    }
}
