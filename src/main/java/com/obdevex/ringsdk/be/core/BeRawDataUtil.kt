/*
 * Reassembles a chunked raw-data transfer from the device into one payload and hands it to a
 * parser. startRawDataTransfer sends the start command and creates an empty cache, keyed from data
 * type and device timestamp. receiveRawDataPkt stores each packet by sequence number and decides
 * whether to send an ACK. receiveRawDataEndPkt merges the cached payloads in sequence order, sends
 * the PPI (type 6) or UV (type 8) data to its parser, then drops the cache. All calls share
 * rawDataPktCacheMap and latestDatetime, so a transfer's packets and end notice need the same type
 * and timestamp as its start to reach the same cache.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.BeRawDataPktCache
import com.obdevex.ringsdk.data_parser.BeUvDataParser
import com.obdevex.ringsdk.emotion.BePpiDataUtil
import com.obdevex.ringsdk.ext.cleanMillSec
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.util.TimeUtil
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

/**
 *
 * @Description: 原始报文协议解析工具类
 */
object BeRawDataUtil {
    /**
     * Keys come from makeCacheKey. An entry is added by startRawDataTransfer or by the first
     * packet of an unknown transfer, and is removed only by clearRawDataCache.
     */
    private val rawDataPktCacheMap: MutableMap<Long, BeRawDataPktCache> by lazy {
        Collections.synchronizedMap(HashMap())
    }
    /**
     * One value shared by every transfer: the last startRawDataTransfer call sets it, and it is
     * later passed to the PPI parser, whichever transfer ends.
     */
    private var latestDatetime : Long = 0
    private const val defaultPktStartNum = 1        // 默认起始报文序号，从1开始计数
    private const val defaultPktAckFreq = 5         // 默认ACK报文数：5包ACK一次

    private const val millisPerSecond: Long = 1000

    /**
     * Resets the cache object in place before removing it, so any reference still held elsewhere
     * sees an empty cache rather than stale packets.
     */
    fun clearRawDataCache(cacheKey: Long) {
        cacheKey.logBx("清除报文接收缓存")
        val pktCache = getPktCache(cacheKey)
        if (pktCache != null) {
            resetPktCache(pktCache)
        }
        rawDataPktCacheMap.remove(cacheKey)
    }

    /**
     * 1、收到原始数据包，缓存
     * 2、根据缓存的数据包条件，决定是否发送ACK
     */
    fun receiveRawDataPkt(inData: ByteArray): Long {
        "收到原始数据报文".logBx("receiveRawDataPkt")
        var cacheKey = 0L; // 默认0位无效key
        // The fixed header is 16 bytes (2+6+1+1+2+2+1+1). Anything shorter returns the invalid key
        // 0.
        if (inData.size < 16) {
            return  cacheKey
        }
        // The last chunk holds whatever follows the header and may be empty. Its real length is
        // read later from header byte 15 by getPayloadLength.
        val results = inData.split(
            *intArrayOf(
                2,  // 数据头
                6,  // 设备时间戳
                1,  // 数据类型
                1,  // ACK报文数
                2,  // 报文起始序号
                2,  // 报文序号
                1,  // 是否结束标志：最后一包=1
                1,  // 是否包含CheckSum=1
                inData.size - 16))    // 数据包（含ACK包）


        // When BeDataReceive.isValidPacket reports true for the timestamp bytes, the packet is
        // dropped and key 0 is returned.
        if (BeDataReceive.isValidPacket(results[1])) {
            return cacheKey;
        }

        if(!TimeUtil.checkDataTime(results[1])){
            "报文时间无效，停止处理.".logBx()
            return cacheKey;
        }

        val datetime: Long = AizoComUtil.getTimeLong(
            results[1]
        )
        // 数据类型及包序号
        val dataType = results[2].toIntBig()
        val ackFreq = results[3].toIntBig()
        val pktStartNum = results[4].toIntBig()
        val pktSn = results[5].toIntBig()
        val isLast = results[6].toIntBig() == 1
        val hasCheckSum = results[7].toIntBig() == 1
        //创建缓存key值和queue值
        cacheKey = makeCacheKey(dataType, datetime)
        //创建当前报文队列
        var pktCache: BeRawDataPktCache
        // A cache made here takes its ACK frequency and start number from this packet. One made by
        // startRawDataTransfer keeps the defaults of 5 and 1.
        if (!rawDataPktCacheMap.containsKey(cacheKey)) {
            var stpt: BeRawDataPktCache =
                createPktCache(cacheKey, datetime, dataType, ackFreq, pktStartNum)
            rawDataPktCacheMap[cacheKey] = stpt
        }
        // Re-reads the map. The fallback recreates and stores a cache if the entry is gone by this
        // point.
        pktCache = rawDataPktCacheMap[cacheKey]
            ?: createPktCache(cacheKey, datetime, dataType, ackFreq, pktStartNum)
                .also { rawDataPktCacheMap[cacheKey] = it }
        logBx(
            "报文插入前，原始报文缓存队列号=$cacheKey, 数据类型=$dataType, " +
                    "报文序号=$pktSn, 几包Ack=$ackFreq, 缓存队列中报文数量=" +
                    pktCache.pktList.size + ", checkedPktNum=" + pktCache.checkedPktNum
        )
        // 忽略起始拉取序号之前的报文
        if (pktSn < pktCache.pktStartNum) {
            // Packets below the start number are not stored, but the key is still returned.
            return cacheKey
        }
        // 缓存报文
        storePkt(pktCache, pktSn, inData)
        // 统计当前最大报文序号
        val maxPktSn = pktCache.pktList.keys.maxOrNull() ?: 0
        // 查找缺失的报文序号
        var lackPktSn = findLackPktSn(pktCache, maxPktSn)

        logBx(
            "报文插入后，原始报文缓存队列号=$cacheKey, 数据类型=$dataType, " +
                    "缓存队列报文数量=" + pktCache.pktList.size + ", checkedPktNum=" + pktCache.checkedPktNum +
                    ", lackPktNum=" + lackPktSn + ", maxPktSn=" + maxPktSn
        )
        //是否有丢包的情况，有丢包或者有收到最后一包的情况
        if (lackPktSn < maxPktSn) 
        // 有报文缺失
        {
            logBx(
                "原始数据回复ACK，原始报文缓存队列号=$cacheKey, " +
                        "数据类型=$dataType, ACK报文序号=$lackPktSn, 有报文缺失！"
            )
            // A gap exists below the highest stored packet, so the ACK carries the first missing
            // number. Example: stored 1, 2 and 4 gives an ACK of 3.
            sendPktAck(pktCache.dataType, pktCache.datetime, lackPktSn)
            // Records which number was ACKed last and when. curAckCount is not changed here.
            pktCache.curAckSn = lackPktSn
            pktCache.curAckTime = System.currentTimeMillis().cleanMillSec()
        } else if (isLast) 
        // 已是最后一包
        {
            logBx(
                "原始数据回复ACK，原始报文缓存队列号=" + cacheKey + ", " +
                        "数据类型=" + dataType + ", ACK报文序号=" + lackPktSn + ", 已是最后一包！"
            )
            // With no gap, lackPktSn is maxPktSn + 1, so the ACK asks for the packet after the
            // last one held.
            sendPktAck(pktCache.dataType, pktCache.datetime, lackPktSn)
            pktCache.curAckSn = lackPktSn
            pktCache.curAckTime = System.currentTimeMillis().cleanMillSec()
        }
        else if (ackFreq > 0 && (lackPktSn - 1) % ackFreq == 0) {
            // Periodic ACK using this packet's ackFreq, not the cache's. With ackFreq 5, stored
            // 1..5 gives lackPktSn 6, and (6-1)%5 == 0 sends ACK 6. An ackFreq of 0 turns this
            // branch off.
            logBx(
                "原始数据回复ACK，原始报文缓存队列号=" + cacheKey + ", " +
                        "数据类型=" + dataType + ", ACK报文序号=" + lackPktSn + ", " +
                        "ACK报文数" + ackFreq + "的整数倍！")
            sendPktAck(pktCache.dataType, pktCache.datetime, lackPktSn)
            pktCache.curAckSn = lackPktSn
            pktCache.curAckTime = System.currentTimeMillis().cleanMillSec()
        }
        return cacheKey
    }

    // 重置缓存
    fun resetPktCache(pktCache: BeRawDataPktCache) {
        // Restores the same defaults createPktCache uses (ACK every 5, start at 1, nothing
        // checked), so a reused object behaves like a new one.
        pktCache.pktListMapId = 0
        pktCache.datetime = 0
        pktCache.dataType = 0
        pktCache.pktAckFreq = defaultPktAckFreq
        pktCache.pktStartNum = defaultPktStartNum
        pktCache.curAckSn = 0
        pktCache.curAckTime = 0
        pktCache.curAckCount = 0
        pktCache.checkedPktNum = 0
        pktCache.pktList.clear()
    }

    /**
     * Takes header byte 15 as the payload length. Null or short input gives 0, which
     * extractPayload treats as no payload.
     */
    fun getPayloadLength(rawDataPkg: ByteArray?): Int {
        if (rawDataPkg == null || rawDataPkg.size < 16) {
            return 0
        }
        val sizeByte = ByteArray(1)
        System.arraycopy(rawDataPkg , 15, sizeByte, 0, 1)
        return sizeByte.toIntBig()
    }

    fun createPktCache(queueId: Long, datetime: Long, dataType: Int,
                       ackFreq: Int = defaultPktAckFreq, startPktSn: Int = defaultPktStartNum): BeRawDataPktCache {
        val pktCache = BeRawDataPktCache()
        pktCache.pktListMapId = queueId
        pktCache.datetime = datetime
        pktCache.dataType = dataType
        pktCache.pktAckFreq = ackFreq
        pktCache.pktStartNum = startPktSn
        pktCache.curAckSn = 0
        pktCache.curAckTime = 0
        pktCache.curAckCount = 0
        // findLackPktSn begins scanning at checkedPktNum + 1, so this makes the scan start at
        // startPktSn. Example: start 3 gives checked 2, and packet 3 is looked up first. Values
        // below 1 are clamped to 0.
        pktCache.checkedPktNum = (startPktSn - 1).coerceAtLeast(0)
        pktCache.pktList.clear()
        return pktCache
    }

    /**
     * Returns null when no transfer with this key is cached.
     */
    fun getPktCache(cacheKey: Long): BeRawDataPktCache? {
        return if (rawDataPktCacheMap.containsKey(cacheKey)) {
            rawDataPktCacheMap[cacheKey]
        } else {
            null
        }
    }

    /**
     * 用数据类型高位和时间戳低位组合成数据队列号
     */
    fun makeCacheKey(dataType: Int, datetime: Long): Long {
        // The type fills the digits at 10^13 and up, and the timestamp fills those below. Example:
        // type 6 with datetime 12345 gives 60000000012345. Keys stay distinct only while datetime
        // is below 10^13.
        return (10.0.pow(13.0) * dataType + datetime).toLong()
    }

    /**
     * 发送原始数据传输准备指令
     * @param dataType 数据类型
     * @param datetime 拉取数据日期
     * @param transferDatetime 传输时间，供PPI数据解析使用
     * @param ackFreq ACK报文数
     * @param buffSize 缓存大小
     */
    fun startRawDataTransfer(
        dataType: Int,
        datetime: Long,
        transferDatetime: Long,
        ackFreq: Int,
        buffSize: Int
    ) {
        // Stored for the PPI parser at the end of the transfer, because receiveRawDataEndPkt only
        // knows the device timestamp.
        latestDatetime = transferDatetime
        // Frame: 0xCC 0x21, the encoded time, type (1 byte), ACK frequency (1 byte), buffer size
        // (2 bytes), then four 0xFF bytes.
        val cmd = ByteUtil.concatAll(
            byteArrayOf(
                0xCC.toByte(),
                0x21.toByte()
            ),
            AizoComUtil.getTimeByte(datetime),
            dataType.toByteBig(1),
            ackFreq.toByteBig(1),
            buffSize.toByteBig(2),
            byteArrayOf(
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte(),
                0xFF.toByte()
            )
        )
        BtHelper.requestHex(cmd,"")
        // 创建缓存字典
        val cacheKey = makeCacheKey(dataType, datetime)
        // A restart with the same type and timestamp drops the old packets. The new cache always
        // uses the default ACK frequency and start number, not the ackFreq argument.
        if (rawDataPktCacheMap.containsKey(cacheKey)) {
            clearRawDataCache(cacheKey)
        }
        val stpt: BeRawDataPktCache = createPktCache(cacheKey, datetime, dataType)
        rawDataPktCacheMap[cacheKey] = stpt
    }

    /**
     * Frame: 0xCC 0x23, the encoded time, type (1 byte), then the next expected sequence number (2
     * bytes).
     */
    fun sendPktAck(dataType: Int, datetime: Long, ackSn: Int) {
        val cmd = ByteUtil.concatAll(byteArrayOf(0xCC.toByte(), 0x23.toByte()),
                AizoComUtil.getTimeByte(datetime), dataType.toByteBig(1), ackSn.toByteBig(2))
        BtHelper.requestHex(cmd,"")
    }

    /**
     * Frame: 0xCC 0x25, time, type, sequence number (2 bytes) and request type (1 byte).
     * receiveRawDataEndPkt sends 1 when a cache was found and 2 when none exists.
     */
    fun sendPktRequest(dataType: Int, datetime: Long, pktSn: Int, requestType: Int) {
        val cmd = ByteUtil.concatAll(
            byteArrayOf(
                0xCC.toByte(),
                0x25.toByte()
            ),
            AizoComUtil.getTimeByte(datetime),
            dataType.toByteBig(1),
            pktSn.toByteBig(2),
            requestType.toByteBig(1)
        )
        BtHelper.requestHex(cmd,"")
    }

    /**
     * Parses a 13-byte end notice (2+6+1+2+2), answers it, and parses and clears the matching
     * cache. Returns 1 when a cache was found, else 0.
     */
    suspend fun receiveRawDataEndPkt(inData: ByteArray): Long {
        "收到原始数据传输结束通知报文".logBx("receiveRawDataEndPkt")
        if (inData.size < 13) {
            return 0
        }
        val results = inData.split(*intArrayOf(2,6,1,2,2))
        if (BeDataReceive.isValidPacket(results[1])) {
            "报文时间为全0x00或全0xFF，停止处理.".logBx()
            return 0L
        }

        if(!TimeUtil.checkDataTime(results[1])){
            "报文时间无效，停止处理.".logBx()
            return 0L;
        }
        // 设备时间戳
        val datetime = AizoComUtil.getTimeLong(results[1])
        // 数据类型及分包序号等信息
        val dataType = results[2].toIntBig()
        val pktSn = results[3].toIntBig()
        // checkNum is only logged. It is set to 0 when isValidPacket reports true for its bytes.
        val checkNum = if (BeDataReceive.isValidPacket(results[4])) 0 else {
            results[4].toIntBig()
        }
        // 尝试从缓存清单中获取队列
        val cacheKey = makeCacheKey(dataType, datetime)
        logBx(
            "原始报文缓存队列号=$cacheKey, 数据类型=$dataType, " +
                    "最后一个报文序号=$pktSn, CheckSum=$checkNum"
        )
        val pktCache = getPktCache(cacheKey)
        // With no cache nothing can be parsed, so only request type 2 with sequence number 0 is
        // sent.
        if (pktCache == null) {
            // 无对应缓存队列时发送拉取指令
            sendPktRequest(dataType, datetime, 0, 2)
            logBx(
                "无对应的报文缓存队列，原始报文缓存队列号=$cacheKey, " +
                        "数据类型=$dataType"
            )
            return 0
        }
        logBx(
            ("原始报文缓存队列号=$cacheKey, 数据类型=$dataType" +
                    ", 报文数量=" + pktCache.pktList.size + ", 最后一包序号=" + pktSn)
        )
        // 获取数据包具体信息，首先合并数据包
        var dataPkt: ByteArray? = null
        // With no packets, dataPkt stays null and the parser below receives null.
        if (!pktCache.pktList.isEmpty()) {
            dataPkt = mergePktList(mapToList(pktCache.pktList))       // 按序合并列表
            logBx(
                "原始数据块合并成功：原始报文缓存队列号=" + cacheKey  + ", "
                        + "数据类型=" + dataType + ", 数据块总字节数=" + dataPkt!!.size
            )
            sendPktRequest(dataType, datetime, pktSn, 1)
        } else {
            sendPktRequest(dataType, datetime, 0, 1)
        }
        // Only types 6 and 8 are parsed. Any other type is dropped, but its cache is still
        // cleared.
        when (dataType) {
            6 -> {
                logBx(
                    "解析PPI原始数据：" + "数据块总字节数=" + dataPkt?.size
                )
                BePpiDataUtil.handlePpiData(dataType, dataPkt, latestDatetime)
            }
            8 ->{
                logBx(
                    "解析紫外线UV原始数据：" + "数据块总字节数=" + dataPkt?.size)
                BeUvDataParser.processDailyUvdata(datetime,dataPkt)
            }
            else -> {
            }
        }
        // 解析完毕后清空缓存内容
        clearRawDataCache(cacheKey)
        return 1
    }

    //将指定抽报文放到现存开辟的队列中。
    fun storePkt(pktCacheList: BeRawDataPktCache, pktSn: Int, pktData: ByteArray) {
        // A repeated sequence number overwrites the earlier packet, so duplicates are never
        // counted twice.
        pktCacheList.pktList[pktSn] = pktData
    }

    //查找缺失的报文
    fun findLackPktSn(pktCacheList: BeRawDataPktCache, maxPktSn: Int): Int {
        // Moves checkedPktNum forward over the unbroken run of stored packets, so later calls do
        // not rescan it. Example: checked 0 with 1, 2 and 4 stored and max 4 sets checked to 2 and
        // returns 3. With 1..4 stored it returns 5.
        var lackPktSn = pktCacheList.checkedPktNum + 1
        while (lackPktSn <= maxPktSn) {
            val targetPktData: Any? = pktCacheList.pktList[lackPktSn]
            if (targetPktData == null || (targetPktData is List<*> && targetPktData.isEmpty())) {
                break
            }
            pktCacheList.checkedPktNum = lackPktSn
            lackPktSn++
        }
        return lackPktSn
    }

    /**
     * 按列表顺序合并原始数据包的有效载荷
     * @param pktList 数据包列表
     * @return 合并后的字节数组
     */
    fun mergePktList(pktList: List<ByteArray>): ByteArray {
        logBx("原始数据块合并：原始报文数=" + pktList.size)
        val baos = ByteArrayOutputStream()
        var i = 0
        val size = pktList.size
        while (i < size) {
            // Packets whose payload cannot be extracted are skipped without padding, so later data
            // shifts forward in the result.
            val dataPkt = extractPayload(pktList[i])
            if (dataPkt != null && dataPkt.size > 0) {
                baos.write(dataPkt)
            }
            logBx("原始数据块合并：第" + i + "个原始报文数据字节数=" + getPayloadLength(pktList[i]))
            i++
        }
        return baos.toByteArray()
    }

    /**
     * 转换原始报文为真实数据字节数组
     * @param inData 原始报文
     * @return 有效数据载荷
     */
    fun extractPayload(inData: ByteArray?): ByteArray? {
        if (inData == null || inData.size < 16) {
            return null
        }
        val lenPL = getPayloadLength(inData)
        // The length byte must be between 1 and the bytes after the header. Example: a 20-byte
        // packet with length 4 yields bytes 16..19, while length 5 yields null. Bytes past the
        // length are ignored.
        if (lenPL <= 0 || lenPL > inData.size - 16) {
            return null
        }
        val buffer = ByteArray(lenPL)
        System.arraycopy(inData, 16, buffer, 0, lenPL)
        return buffer
    }

    /**
     * Map<Int, ByteArray>转List<ByteArray>
     */
    fun mapToList(map: ConcurrentHashMap<Int, ByteArray>): List<ByteArray> {
        val rawDataPktList: MutableList<ByteArray> = arrayListOf<ByteArray>()
        // The highest key bounds the walk. An empty map gives 0 and an empty list.
        val dataPkByteLength = map.keys.maxOrNull() ?: 0
        logBx("Map转MutableList，Map size=" + map.size + ", Max key=" + dataPkByteLength)
        // Walks keys in ascending order from 1, skipping missing numbers, so packets come out in
        // sequence order. Keys below 1 are never included.
        for (j in 1..dataPkByteLength) {
            val singPkg = map[j]
            if (singPkg != null) {
                rawDataPktList.add(singPkg)
            }
        }
        return rawDataPktList
    }
}
