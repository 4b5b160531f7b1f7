/*
 * Turns the ring's sleep packets into sleep records that stay in memory until they are read.
 * Detail packets (parseSleepDetailPacket) add stage points to sleepDetailMap, keyed by the sleep
 * date taken from each packet's start time. A later finish packet (parseSleepDetailFinishPkt)
 * builds a SleepSummary for that date in sleepTotalMap and has correctSleepData recompute the
 * start, end and per-stage minutes from those points. Nap packets go through
 * parseZeroStarNapPacket into sleepNapMap and are merged by start time. getDailySleepRecords then
 * turns one date's summary, points and naps into SleepRecord objects and clears all three maps for
 * that date, so a second call returns nothing until new packets arrive.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ext.binaryToBytes
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.SleepRaw
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SleepStage
import com.obdevex.ringsdk.bean.SleepSummary
import com.obdevex.ringsdk.ext.bytesToBinary
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toDataString
import com.obdevex.ringsdk.util.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brinobex.product.ext.toRoundingInt
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Collections
import java.util.HashMap

object BeSleepDataTwoUtil {

    /* 存储夜间睡眠汇总的Map对象 K:V = 睡眠日期 : SleepSummary */
    private val sleepTotalMap by lazy { Collections.synchronizedMap(HashMap<Long, SleepSummary>()) }

    /* 存储夜间睡眠详情的Map对象 K:V = 睡眠日期 : SleepRaw列表 */
    private val sleepDetailMap by lazy { Collections.synchronizedMap(HashMap<Long, MutableList<SleepRaw>>()) }

    /* 存储小睡的Map对象:K:V = 采集日期 : 小睡数据 */
    private val sleepNapMap by lazy { Collections.synchronizedMap(HashMap<Long, MutableList<SleepSummary>>()) }

    /**
     * Returns 1 when the nap block was accepted, even if it held zero naps, and 0 when the packet
     * is too short or the block is rejected (parseZeroStarNapPacket returned -1).
     */
    fun parseNapPacket(bytes: ByteArray): Int {
        // 小睡包长度最小27字节
        if (bytes.size < 27) {
            return 0
        }

        // The ten fixed widths add up to 26 bytes, and the rest of the packet becomes parts[10],
        // the nap block; the 27-byte minimum above keeps that block at least one byte (its count
        // byte).
        val parts = bytes.split(*intArrayOf(2, 1, 2, 2, 2, 1, 2, 2, 6, 6, bytes.size - 26))
        if (parts.size < 11) {
            return 0
        }

        // 处理零星小睡包
        val count = parseZeroStarNapPacket(parts[10], 0)
        var success = 0
        if (count >= 0) {
            success = 1
        }
        return success
    }

    /**
     * Returns 1 when the packet was taken in, including when it carries no detail entries, and 0
     * when the header is rejected. Points accumulate in sleepDetailMap across calls until
     * parseSleepDetailFinishPkt summarises them or removeSleepData drops them.
     */
    fun parseSleepDetailPacket(bytes: ByteArray): Int {
        // 包结构: 2Byte + 睡眠开始时间4Byte + 睡眠详情(每条8Byte)
        val parts = bytes.split(*intArrayOf(2, 4, bytes.size - 6))
        var success = 0
        if (parts.size < 3) {
            return success
        }
        // When BeDataReceive.isValidPacket reports the 4-byte start-time field, the whole packet
        // is dropped before any parsing.
        if (BeDataReceive.isValidPacket(parts[1])) {
            return success
        }

        var startTime = BeDataReceive.parseBinaryTime(parts[1])
        // The map key is the sleep date derived from the start time, so packets from one night
        // share one list; parseSleepDetailFinishPkt and getDailySleepRecords look the list up by
        // the same key.
        val sleepDate = TimeUtil.getSleepDate(startTime)
        if (!TimeUtil.checkDataTime(startTime)) {
            logIx("睡眠开始时间（即睡眠Id）无效，接收失败.")
            return success
        }

        // Integer division drops any tail shorter than one entry: a 20-byte detail part gives len
        // 2 and the last 4 bytes are ignored.
        var len = parts[2].size / 8
        logIx("睡眠详细id:" + startTime
                        + ", 睡眠详细数据个数=" + len)
        if (len > 0) {
            val sleepRawList: MutableList<SleepRaw>
            // Creates the list on first use so later packets for the same date append to it.
            if (sleepDetailMap.containsKey(sleepDate)) {
                sleepRawList = sleepDetailMap[sleepDate]!!
            } else {
                sleepDetailMap[sleepDate] = ArrayList<SleepRaw>()
                sleepRawList = sleepDetailMap[sleepDate]!!
            }
            for (i in 0..<len) {
                val detailData = ByteArray(8)
                System.arraycopy(parts[2], i * 8, detailData, 0, 8)
                // 过滤finish包
                if (BeDataReceive.isValidPacket(detailData)) {
                    continue
                }
                val sleepRaw = parseSleepRaw(detailData)
                if (sleepRaw == null || !TimeUtil.checkDataTime(sleepRaw.time)) {
                    continue
                }
                // 遍历过滤重复包，后续存入的数据会将之前的数据覆盖
                var index = 0
                // Removes every stored point with the same time before adding, so a resent point
                // replaces the older one instead of being counted twice.
                while (index < sleepRawList.size) {
                    if (sleepRawList[index].time == sleepRaw.time) {
                        sleepRawList.removeAt(index)
                        continue
                    }
                    index++
                }
                // Every point keeps the packet's start time as its sleepId, while the summary
                // built later takes its sleepId from the earliest point time.
                sleepRaw.sleepId = startTime
                sleepRaw.date = sleepDate
                sleepRawList.add(sleepRaw)
                logIx("睡眠详细数据, ID=" + startTime
                                + ", sleepDate=" + sleepDate
                                + ", time=" + TimeUtil.getTimeStr2(sleepRaw.time)
                                + ", timeInMillis=" + sleepRaw.time
                                + ", mode=" + sleepRaw.mode
                                + ", flag=" + sleepRaw.flag + "")
            }
        }

        success = 1
        return success
    }

    /**
     * Suspends for one second before reading the maps, so that it runs after detail packets still
     * being handled. Returns the sleep date for a usable date field, even when no details were
     * stored for it, and 0 for a short packet, a rejected field or a date that fails
     * checkDataTime.
     */
    suspend fun parseSleepDetailFinishPkt(data: ByteArray): Long {
        // 延迟1秒后再处理
        delay(1000)

        if (data.size < 8) {
            return 0
        }

        // Step 1: 包结构: 2Byte + 采集日期6Byte
        val bytes = data.split(*intArrayOf(2, 6))
        if (bytes.size < 2) {
            return 0
        }
        val finish = BeDataReceive.isValidPacket(bytes[1])
        if (finish) {
            return 0
        }

        // Step 2: 获取睡眠开始时间Id
        val timeLong = AizoComUtil.getTimeLong(bytes[1])
        val sleepDate = TimeUtil.getSleepDate(timeLong)
        // The check is applied to the derived sleep date, not to the raw time.
        if (!TimeUtil.checkDataTime(sleepDate)) {
            logIx("睡眠开始时间（即睡眠Id）无效，接收失败.")
            return 0
        }

        // Step 3: 计算睡眠统计数据并存储
        val sleepRawList = sleepDetailMap[sleepDate]
        if (sleepRawList != null && sleepRawList.isNotEmpty()) {
            // Sorting by time ascending makes first() and last() the earliest and latest points.
            if (sleepRawList.size > 1) {
                // 这里写根据开始时间升序排序
                sleepRawList.sortWith(SleepRawTimeComparator2())
            }
            val sleepStartTime = sleepRawList.first().time
            val sleepEndTime = sleepRawList.last().time

            val sleepTotal = SleepSummary()
            sleepTotal.device = currentMac
            sleepTotal.sleepId = sleepStartTime
            sleepTotal.startTime = sleepStartTime
            sleepTotal.endTime = sleepEndTime
            // The stage durations start at zero here and are filled in by correctSleepData below.
            sleepTotal.deepDuration = 0
            sleepTotal.lightDuration = 0
            sleepTotal.awakeDuration = 0
            sleepTotal.remDuration = 0
            sleepTotal.awakeTimes = 0
            // Minutes between the first and last point, converted with toRoundingInt; for example,
            // 23:00 to 07:00 is 28,800,000 ms / 60,000 = 480.
            sleepTotal.totalDuration = ((sleepEndTime - sleepStartTime) / (60.0f * 1000)).toRoundingInt()
            sleepTotal.date = sleepDate
            sleepTotal.measureType = 0
            sleepTotal.sleepType = Constant.SLEEP_NIGHT
            // Replaces any earlier summary for this date, so a repeated finish packet rebuilds it
            // from the current point list.
            sleepTotalMap[sleepDate] = sleepTotal

            // 矫正夜间睡眠数据
            correctSleepData(sleepDate)
        }
        return sleepDate
    }

    /**
     * 解析睡眠日期包。
     *
     * @param bytes 蓝牙数据包
     * @return 睡眠日期，无效时返回0
     */
    fun parseSleepDate(bytes: ByteArray): Long {
        // Same header checks as parseSleepDetailFinishPkt, without the delay and without touching
        // any map.
        if (bytes.size < 8) {
            return 0
        }
        // 包结构: 2Byte + 采集日期6Byte
        val parts = bytes.split(*intArrayOf(2, 6))
        var date: Long = 0
        if (parts.size < 2) {
            return date
        }
        val finish = BeDataReceive.isValidPacket(parts[1])
        if (finish) {
            return date
        }

        // 获取睡眠开始时间Id
        date = TimeUtil.getSleepDate(AizoComUtil.getTimeLong(parts[1]))
        var success = false
        if (TimeUtil.checkDataTime(date)) {
            success = true
        }
        if (!success) {
            logIx("日期或睡眠开始时间（即睡眠Id）无效，睡眠数据接收失败.")
            return 0
        }
        return date
    }

    /**
     * 获取睡眠记录，取出后清除缓存。
     * @param date 睡眠日期
     */
    fun getDailySleepRecords(date: Long): List<SleepRecord> {

        logIx("返回全天睡眠数据：Date=" + TimeUtil.getTimeStr2(date))
        val sleepTotal = sleepTotalMap[date]
        val sleepDetails = sleepDetailMap[date]
        val sleepNaps = sleepNapMap[date]
        val records = ArrayList<SleepRecord>()

        // A night record needs both a summary (set only by a finish packet) and at least one
        // stored point; otherwise only naps can be returned for this date.
        if (sleepTotal != null && sleepDetails != null && !sleepDetails.isEmpty()) {
            val record = SleepRecord()
            record.sleepId = sleepTotal.sleepId
            record.sleepType = Constant.SLEEP_NIGHT
            record.measureType = sleepTotal.measureType
            record.date = sleepTotal.date
            record.device = sleepTotal.device
            record.startTime = sleepTotal.startTime
            record.endTime = sleepTotal.endTime
            record.totalDuration = sleepTotal.totalDuration
            record.deepDuration = sleepTotal.deepDuration
            record.lightDuration = sleepTotal.lightDuration
            record.remDuration = sleepTotal.remDuration
            record.awakeDuration = sleepTotal.awakeDuration
            record.awakeTimes = sleepTotal.awakeTimes

            // Only time and mode are copied into each stage; flag, sleepId and date of the points
            // stay behind.
            for (raw in sleepDetails) {
                val stage = SleepStage()
                stage.time = raw.time
                stage.mode = raw.mode
                record.sleepDetails.add(stage)
            }
            records.add(record)
        } else {
            logIx(sleepTotal == null, "sleepTotal.isNull()")
            logIx(sleepDetails?.isEmpty(), "sleepDetails.isEmpty()")
            removeSleepData(date)
        }

        // 睡眠数据取出后，内存清空（无论取出成功失败）
        removeSleepData(date)

        // Naps come from sleepNapMap under the sleep date of each nap's start time, which may
        // differ from the night's date even when the packets came in together.
        if (sleepNaps != null && !sleepNaps.isEmpty()) {
            for (nap in sleepNaps) {
                val record = SleepRecord()
                record.date = nap.date
                record.device = nap.device
                record.measureType = nap.measureType
                record.sleepId = nap.sleepId
                record.startTime = nap.startTime
                record.endTime = nap.endTime
                record.totalDuration = nap.totalDuration
                // Naps carry no stage breakdown, so every stage field is zero and only the start,
                // end and total duration are meaningful.
                record.sleepType = Constant.SLEEP_NAP
                record.deepDuration = 0
                record.lightDuration = 0
                record.remDuration = 0
                record.awakeDuration = 0
                record.awakeTimes = 0
                records.add(record)
            }
        } else {
            logIx(sleepNaps?.isEmpty(), "sleepNaps.isEmpty()")
            removeNapData(date)
        }

        // 小睡数据取出后，内存清空（无论取出成功失败）
        removeNapData(date)

        // The TypeToken gives Gson the generic list type for serialising this log line.
        logIx("返回全天睡眠数据记录数：" + records.size
                        + ", 睡眠数据：" + Gson().toJson(records,
                            object : TypeToken<List<SleepRecord>>() {
                            }.type))
        return records
    }

    /**
     * 夜间睡眠数据矫正
     */
    fun correctSleepData(date: Long) {
        val sleepTotal = sleepTotalMap[date]
        val sleepDetails = sleepDetailMap[date]

        if (sleepTotal == null || sleepDetails == null || sleepDetails.isEmpty()) {
            return
        }
        logIx("********** 夜间睡眠数据矫正 **********")
        val sleepId = sleepTotal.sleepId
        val totalDuration = sleepTotal.totalDuration
        val deepDuration = sleepTotal.deepDuration
        val lightDuration = sleepTotal.lightDuration
        val remDuration = sleepTotal.remDuration
        val awakeDuration = sleepTotal.awakeDuration
        val awakeTimes = sleepTotal.awakeTimes
        val startTime = sleepTotal.startTime
        val endTime = sleepTotal.endTime

        logIx("收到的睡眠综合数据, id:" + sleepId
                        + ", 总时长：" + totalDuration
                        + ", 深睡：" + deepDuration
                        + ", 浅睡：" + lightDuration
                        + ", 眼动：" + remDuration
                        + ", 清醒：" + awakeDuration
                        + ", 清醒次数：" + awakeTimes
                        + ", 开始时间戳：" + startTime
                        + ", 结束时间戳：" + endTime
                        + ", 开始时间：" + TimeUtil.getTimeStr2(sleepTotal.startTime)
                        + ", 结束时间：" + TimeUtil.getTimeStr2(sleepTotal.endTime)
                        + ", sleepDate:" + sleepTotal.date)
        logIx("收到的睡眠详情数据，个数=" + sleepDetails.size)
        for (sleepDetail in sleepDetails) {
            logIx("date=" + TimeUtil.getTimeStr5(sleepDetail.date)
                            + ", time=" + TimeUtil.getTimeStr2(sleepDetail.time)
                            + ", timeInMillis=" + sleepDetail.time
                            + ", mode=" + sleepDetail.mode + "")
        }

        if (sleepDetails.size > 1) {
            // 这里写根据开始时间升序排序
            sleepDetails.sortWith(SleepRawTimeComparator())
        }

        // Step 1: 校正睡眠起止时间
        // 取第一个睡眠数据的time作为睡眠开始时间，最后一个作为睡眠结束时间;
        // 若出现关机标识，则以第一个关机标识的time作为睡眠结束时间，其后的数据全部丢弃;
        sleepTotal.startTime = sleepDetails.first().time
        sleepTotal.endTime = sleepDetails.last().time
        var bPowerOff = false
        var index = 0
        while (index < sleepDetails.size) {
            if (bPowerOff) {
                // The index is not advanced after a removal, because the next element has moved
                // into this slot.
                sleepDetails.removeAt(index)
                continue
            }
            // Example: points at 23:00 LIGHT, 01:00 DEEP, 03:00 POWEROFF and 04:00 LIGHT set
            // endTime to 03:00 and remove the 04:00 point; the power-off point itself is kept as
            // the last entry.
            if (sleepDetails[index].mode == Constant.POWEROFF) {
                sleepTotal.endTime = sleepDetails[index].time
                bPowerOff = true
            }
            index++
        }
        val sleepStartTime = sleepTotal.sleepId
        val sleepDetailStartTime = sleepTotal.startTime
        val sleepDetailEndTime = sleepTotal.endTime
        logIx("Step 1 后的睡眠综合数据, id:" + sleepStartTime
                        + ", 开始时间戳：" + sleepDetailStartTime
                        + ", 结束时间戳：" + sleepDetailEndTime
                        + ", 开始时间：" + TimeUtil.getTimeStr2(sleepTotal.startTime)
                        + ", 结束时间：" + TimeUtil.getTimeStr2(sleepTotal.endTime)
                        + ", sleepDate:" + sleepTotal.date)
        logIx("Step 1 后的睡眠详情数据，个数=" + sleepDetails.size)
        for (sleepDetail in sleepDetails) {
            logIx("date=" + TimeUtil.getTimeStr5(sleepDetail.date)
                            + ", time=" + TimeUtil.getTimeStr2(sleepDetail.time)
                            + ", timeInMillis=" + sleepDetail.time
                            + ", mode=" + sleepDetail.mode + "")
        }

        // 再次升序排序
        if (sleepDetails.size > 1) {
            // The list was already sorted and removals keep the order, so this second sort changes
            // nothing unless the list was modified in between.
            sleepDetails.sortWith(SleepRawTimeComparator3())
        }

        // Step 2: 每个点的结束时间为下一点的time值，最后一个点的结束时间等同于step1中的结束时间；
        // 按睡眠状态累加每一段时间差
        var deepTotal: Long = 0
        var lightTotal: Long = 0
        var eyeTotal: Long = 0
        var awakeTotal: Long = 0

        var pointer = 0
        var count = 0

        while (pointer < sleepDetails.size) {
            // Each point lasts until the next point's time; the last one ends at
            // sleepTotal.endTime, which after a power-off truncation is the power-off point's own
            // time, so that point adds zero.
            val e =
                if ((pointer == sleepDetails.size - 1)) sleepTotal.endTime else sleepDetails[pointer + 1].time

            // Points whose mode is none of DEEP, LIGHT, EYE or AWAKE (POWEROFF included) add to no
            // stage but still count towards totalDuration.
            if (sleepDetails[pointer].mode == Constant.DEEP) {
                deepTotal += (e - sleepDetails[pointer].time)
            } else if (sleepDetails[pointer].mode == Constant.LIGHT) {
                lightTotal += (e - sleepDetails[pointer].time)
            } else if (sleepDetails[pointer].mode == Constant.EYE) {
                eyeTotal += (e - sleepDetails[pointer].time)
            } else if (sleepDetails[pointer].mode == Constant.AWAKE) {
                awakeTotal += (e - sleepDetails[pointer].time)
                // 清醒次数=非零时长的清醒次数
                if (sleepDetails[pointer].time != e) {
                    count++
                }
            }

            pointer++
        }

        sleepTotal.awakeTimes = count
        // With the example above: LIGHT from 23:00 to 01:00 gives 120 minutes, DEEP from 01:00 to
        // 03:00 gives 120 minutes, and the total is 03:00 minus 23:00, 240 minutes.
        sleepTotal.deepDuration = (deepTotal / (60.0f * 1000)).toRoundingInt()
        sleepTotal.lightDuration = (lightTotal / (60.0f * 1000)).toRoundingInt()
        sleepTotal.remDuration = (eyeTotal / (60.0f * 1000)).toRoundingInt()
        sleepTotal.awakeDuration = (awakeTotal / (60.0f * 1000)).toRoundingInt()
        sleepTotal.totalDuration = ((sleepTotal.endTime - sleepTotal.startTime) / (60.0f * 1000)).toRoundingInt()

        logIx("矫正后的睡眠综合数据, 日期:" + date + "，开始时间：" + sleepTotal.startTime.toDataString("yyyy/MM/dd HH:mm:ss")
                        + ", 结束时间：" + sleepTotal.endTime.toDataString("yyyy/MM/dd HH:mm:ss")
                        + ", 总时长：" + sleepTotal.totalDuration
                        + ", 深睡：" + sleepTotal.deepDuration
                        + ", 浅睡：" + sleepTotal.lightDuration
                        + ", 眼动：" + sleepTotal.remDuration
                        + ", 清醒：" + sleepTotal.awakeDuration
                        + ", 清醒次数：" + sleepTotal.awakeTimes)
        logIx("矫正后的睡眠详情数据，个数=" + sleepDetails.size)
        for (sleepDetail in sleepDetails) {
            logIx("date=" + TimeUtil.getTimeStr5(sleepDetail.date)
                            + ", time=" + TimeUtil.getTimeStr2(sleepDetail.time)
                            + ", timeInMillis=" + sleepDetail.time
                            + ", mode=" + sleepDetail.mode + "")
        }
    }

    /**
     * 移除睡眠数据
     *
     * @param date 睡眠日期
     */
    fun removeSleepData(date: Long) {
        // Clears the summary and the points together; naps are kept and are cleared only by
        // removeNapData.
        sleepTotalMap.remove(date)
        sleepDetailMap.remove(date)
    }

    /**
     * 处理零星小睡数据
     *
     * @param data 小睡数据：个数1Byte + 每条小睡14Byte(开始时间6Byte + 结束时间6Byte + 2Byte)
     * @param measureType 测量类型
     * @return 解析到小睡的个数，数据无效时返回-1
     */
    private fun parseZeroStarNapPacket(data: ByteArray, measureType: Int): Int {
        // Step 1: 小睡个数
        logIx("处理零星小睡数据")
        val bytes = data.split(*intArrayOf(1, data.size - 1))
        if (bytes.size < 2) {
            return -1
        }

        // 过滤无效包
        if (BeDataReceive.isAllBytesEqual(bytes[0])) {
            return -1
        }

        // Step 2: sleepData
        val n = bytes[0].toIntBig()
        logIx("零星小睡数据个数=" + n)
        if (n == 0) {
            return 0
        }
        // Rejects the block if it is too short for the stated count: a count of 3 needs at least
        // 42 bytes, and any extra bytes are ignored.
        if (bytes[1].size / 14 < n) {
            return -1
        }

        var index = 0
        // Step 3: 逐条处理小睡数据
        for (i in 0..<n) {
            // Step 4: 取出单条小睡数据
            val partData = ByteArray(14)
            System.arraycopy(bytes[1], i * 14, partData, 0, 14)

            // Step 5: 处理起始时间、结束时间
            val partBytes = partData.split(*intArrayOf(6, 6, 2))
            if (partBytes.size < 3) {
                continue
            }
            // 过滤无效包
            var finish = BeDataReceive.isValidPacket(partBytes[0])
            if (finish) {
                continue
            }
            finish = BeDataReceive.isValidPacket(partBytes[1])
            if (finish) {
                continue
            }

            // 小睡的数据时间戳需要校验
            var success = false
            if (TimeUtil.checkDataTime(partBytes[0]) && TimeUtil.checkDataTime(partBytes[1])) {
                success = true
            }
            if (!success) {
                logIx("零星小睡开始时间或结束时间无效，则丢弃不处理.")
                continue
            }

            val startDate = AizoComUtil.getTimeLong(partBytes[0])
            val endDate = AizoComUtil.getTimeLong(partBytes[1])

            // 小睡的总分钟 = 结束时间 - 开始时间
            val duration = ((endDate - startDate) / (60.0f * 1000)).toLong()

            // 持续时间无效，则丢弃这个小睡的数据
            if (duration <= 0) {
                continue
            }

            // 先获取日期
            val date = TimeUtil.getSleepDate(startDate)

            val sleepNap = SleepSummary()
            sleepNap.device = currentMac
            sleepNap.measureType = measureType
            sleepNap.sleepId = startDate
            sleepNap.startTime = startDate
            sleepNap.endTime = endDate
            sleepNap.totalDuration = duration.toInt()
            sleepNap.date = date

            sleepNap.sleepType = Constant.SLEEP_NAP
            logIx("零星小睡数据, Date=" + date
                            + ", ID=" + startDate
                            + ", starttime=" + TimeUtil.getTimeStr2(sleepNap.startTime)
                            + ", endtime=" + TimeUtil.getTimeStr2(sleepNap.endTime)
                            + ", duration=" + sleepNap.totalDuration)

            // 将小睡数据存入Map中
            val sleepNapList: MutableList<SleepSummary>
            if (sleepNapMap.containsKey(date)) {
                sleepNapList = sleepNapMap[date]!!
            } else {
                sleepNapMap.put(date, ArrayList<SleepSummary>())
                sleepNapList = sleepNapMap[date]!!
            }
            // A nap with the same start time as a stored one overwrites it instead of adding a
            // second entry.
            addOrUpdateNap(sleepNapList, sleepNap)

            index++
        }

        return index
    }

    fun removeNapData(date: Long) {
        sleepNapMap.remove(date)
    }

    /**
     * 解析睡眠数据详细的数据
     *
     * @param data 单条睡眠详情数据(8Byte)
     * @return 解析出的睡眠详情，无效时返回null
     */
    private fun parseSleepRaw(data: ByteArray?): SleepRaw? {
        if (data == null || data.size < 8) {
            return null
        }
        val bytes = data.split(*intArrayOf(4, 4))
        if (bytes.size < 2) {
            return null
        }

        var sleepRaw: SleepRaw? = null
        try {
            val part1 = bytes[0].bytesToBinary()
            val part2 = bytes[1].bytesToBinary()

            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, part1.substring(1, 7).binaryToBytes().toIntBig() + 2000)
            calendar.set(
                Calendar.MONTH,
                if (part1.substring(7, 11).binaryToBytes().toIntBig() - 1 < 0) 0 else part1.substring(
                    7,
                    11
                ).binaryToBytes().toIntBig() - 1
            )
            calendar.set(Calendar.DATE, part1.substring(11, 16).binaryToBytes().toIntBig())
            // The clock fields are cleared so that the minute offset added below counts from local
            // midnight of the decoded day; offsets past 1440 roll over into the following days.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.add(Calendar.MINUTE, part2.substring(0, 16).binaryToBytes().toIntBig())

            val newRaw = SleepRaw()
            newRaw.time = calendar.getTimeInMillis()
            newRaw.mode = part2.substring(28, 32).binaryToBytes().toIntBig()
            newRaw.flag = part2.substring(27, 28).binaryToBytes().toIntBig()
            sleepRaw = newRaw
        } catch (e: Throwable) {
            logIx(e)
        }
        return sleepRaw
    }


    /**
     * 处理小睡数据,相同的数据覆盖，不同的数据插入.
     */
    fun addOrUpdateNap(sleepNapList: MutableList<SleepSummary>, newNap: SleepSummary) {
        var update = false
        for (nap in sleepNapList) {
            if (nap.sleepId == newNap.sleepId) {
                nap.device = newNap.device
                nap.startTime = newNap.startTime
                nap.endTime = newNap.endTime
                nap.deepDuration = newNap.deepDuration
                nap.lightDuration = newNap.lightDuration
                nap.awakeDuration = newNap.awakeDuration
                nap.remDuration = newNap.remDuration
                nap.awakeTimes = newNap.awakeTimes
                nap.totalDuration = newNap.totalDuration
                nap.date = newNap.date
                nap.measureType = newNap.measureType
                nap.sleepType = newNap.sleepType

                update = true
            }
            if (update) {
                break
            }
        }

        // 添加到小睡数据
        if (!update) {
            sleepNapList.add(newNap)
        }
    }

    /**
     * Orders points by time ascending; used for the sort in correctSleepData.
     */
    private class SleepRawTimeComparator : Comparator<SleepRaw> {
        override fun compare(p0: SleepRaw, p1: SleepRaw): Int {
            return compareValues(p0.time, p1.time)
        }
    }

    /**
     * Same ascending order by time; used when parseSleepDetailFinishPkt sorts the list before
     * taking first and last.
     */
    private class SleepRawTimeComparator2 : Comparator<SleepRaw> {
        override fun compare(p0: SleepRaw, p1: SleepRaw): Int {
            return compareValues(p0.time, p1.time)
        }
    }

    /**
     * Same ascending order by time; used for the second sort in correctSleepData after power-off
     * truncation.
     */
    private class SleepRawTimeComparator3 : Comparator<SleepRaw> {
        override fun compare(p0: SleepRaw, p1: SleepRaw): Int {
            return compareValues(p0.time, p1.time)
        }
    }

}
