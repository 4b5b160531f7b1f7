/*
 * Decodes packets pushed by the device over BLE. Each packet is routed on its first two bytes,
 * read as a hex command, and its health, sleep, sport, dial and status payloads are decoded. Every
 * packet runs in its own coroutine on lifeScope through Ktx.runIo, and errors are logged instead
 * of thrown. Heart rate, pressure, blood oxygen, step and emergency values are checked and then
 * passed straight to AizoBtCommend, while sport packets go to a lazily created SportSendHelp.
 * Sleep needs an order: a 7575 summary and 9595 detail records are buffered in shared fields until
 * a 9596 packet checks them, reports them together and clears them.
 */
package com.obdevex.aizo.help

import app.ble.permission.BlePackage
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.ext.onErrorReturn
import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ble.util.TimeUtil
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.BtDials
import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.ext.allDialsBean
import com.obdevex.aizo.ext.cleanDay
import com.obdevex.aizo.ext.sleepDetail
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.stepInfo
import com.obdevex.aizo.ext.status
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.BtSendUtil
import com.obdevex.aizo.util.ByteUtil
import kotlinx.coroutines.delay
import java.util.Collections

/**
 * Routes incoming device packets and forwards what it decodes to the command object given to the
 * constructor.
 */
class BeSendData(aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    /**
     * Keeps the constructor argument as a property so the lazy sportSendHelper and every handler
     * use the same command object.
     */
    val btCommend: AizoBtCommend = aizoBtCommend

    // 单条历史记录（4字节）的拆分长度：值、时间
    private val recordLayout = intArrayOf(1, 2, 1)

    // 实时记录的拆分长度：命令(2)、时间(6)、值(1)
    private val altRecordLayout = intArrayOf(2, 6, 1)

    /**
     * Set by a 7575 packet and read, then cleared, by a 9596 packet. It stays null when no summary
     * arrived in between.
     */
    private var sleepTotal: SleepTotal? = null

    // 睡眠详细数据集合
    private val sleepInfoList: MutableList<SleepDetail> by lazy {
        // 9595 packets are each handled in their own coroutine and add to this list, so it is
        // wrapped as a synchronized list.
        Collections.synchronizedList(arrayListOf())
    }

    /**
     * Created on first use, so a session with no sport packets never builds it. closeScope still
     * touches it, which forces creation.
     */
    private val sportSendHelper: SportSendHelp by lazy { SportSendHelp(btCommend) }

    /**
     * Returns at once when the packet has no bytes. Otherwise it launches a coroutine, so the
     * caller never waits for decoding or replies.
     */
    fun onReceive(pkgByte: BlePackage) {
        val bytes = pkgByte.bytes ?: return
        // Cuts off only the first two bytes. The packet is dropped unless this yields exactly one
        // piece.
        val typeBytes = bytes.split(*intArrayOf(2))
        if (typeBytes.size != 1) return
        val cmd = typeBytes[0].toHex(false)//解析命令
        alogI(cmd, "Receive.CMD")
        // Any exception in a branch is caught by onErrorReturn and logged, so one malformed packet
        // does not stop later packets.
        lifeScope.launch {
            Ktx.runIo {
                when (cmd) {
                    "100A", "2009" -> { // 重置并断开连接
                        btCommend.sendReset()
                        btCommend.disconnect()
                    }

                    "2001" -> { // 找手机功能
                        // The third byte selects the action: 0x01 starts the find-phone alert and
                        // any other value stops it. A packet with only the command is ignored.
                        if (bytes.size > 2) {
                            if (bytes[2].toInt() == 0x01) {
                                btCommend.startFindPhone()
                            } else {
                                btCommend.stopFindPhone()
                            }
                        }
                    }

                    "2027" -> { // 接收到表盘数据
                        // Layout is command(2), total dial count(1), then the dial records. For
                        // example, 39 bytes split as 2, 1, 36 and yield two 18-byte records.
                        val splitBytes = intArrayOf(2, 1, bytes.size - 3)
                        val allBytes = bytes.split(*splitBytes)
                        if (allBytes.size < 3) return@runIo
                        val allSize = allBytes[1].toIntBig()
                        BtDials.allDialSize = allSize
                        val bytesAll = allBytes[2]
                        // Integer division drops a trailing partial record. Records for which
                        // allDialsBean returns null are skipped.
                        val len = bytesAll.size / 18
                        val array = arrayListOf<CurrentDials>()

                        for (x in 0 until len) {
                            val devBytes = ByteArray(18)
                            System.arraycopy(bytesAll, x * 18, devBytes, 0, 18)
                            allDialsBean(devBytes, btCommend.mac)?.let {
                                array.add(it)
                            }
                        }
                        BtDials.getAllDials().addAll(array)
                        // Dials from several packets build up in BtDials, and completion is noted
                        // only when that list size equals the announced total.
                        if (allSize == BtDials.getAllDials().size) {
                            alogI("接收完所有表盘")
                            Success(Unit)
                        } else {
                            OtherWise
                        }
                    }

                    // 设备请求天气
                    "3101" -> btCommend.needWeather(1)
                    "3102" -> btCommend.needWeather(2)
                    "3103" -> btCommend.needWeather(3)
                    "3111" -> btCommend.needWeather(4)

                    "7161" -> { // 历史心率数据
                        // The payload after the command must pass checkArray with record size 4.
                        // Each 4-byte record splits as value(1), time offset(2), trailing byte(1).
                        // A 14-byte packet gives 12 payload bytes and three records.
                        val heartRate = bytes.split(*intArrayOf(2, bytes.size - 2))
                        if (heartRate.size < 2) return@runIo
                        val htRate = heartRate[1]
                        if (!BtSendUtil.checkArray(htRate, 4)) return@runIo
                        val size = htRate.size / 4
                        for (x in 0 until size) {
                            val htBytes = ByteArray(4)
                            System.arraycopy(htRate, x * 4, htBytes, 0, 4)
                            val splitByte = htBytes.split(*recordLayout)
                            val hrValue = splitByte[0].toIntBig()
                            // getDeviation turns the 2-byte offset into a timestamp. Records dated
                            // in the future are not reported, and history is flagged
                            // realTime=false.
                            val timeLong = BtSendUtil.getDeviation(splitByte[1].toIntBig())
                            if (timeLong < System.currentTimeMillis()) {
                                reportHeartRate(timeLong, hrValue, false)
                            }
                        }
                    }

                    "7162" -> { // 历史压力数据
                        val presSure = bytes.split(*intArrayOf(2, bytes.size - 2))
                        if (presSure.size < 2) return@runIo
                        val pre = presSure[1]
                        if (!BtSendUtil.checkArray(pre, 4)) return@runIo
                        val size = pre.size / 4
                        for (x in 0 until size) {
                            val preBytes = ByteArray(4)
                            System.arraycopy(pre, x * 4, preBytes, 0, 4)
                            val splitByte = preBytes.split(*recordLayout)
                            // Here the value is the first piece and the 2-byte offset is the
                            // second piece.
                            val hrValue = splitByte[1].toIntBig()
                            // Unlike heart rate, the pressure offset is multiplied by 30 before
                            // conversion, so a raw offset of 10 becomes 300.
                            val timeLong = BtSendUtil.getDeviation(hrValue * 30)
                            if (timeLong < System.currentTimeMillis()) {
                                reportPressure(timeLong, splitByte[0].toIntBig(), false)
                            }
                        }
                    }

                    "7171" -> { // 实时心率数据
                        // A live record splits as command(2), time(6), value(1). The 6-byte time
                        // goes through getTimeLong and the report uses the default realTime=true.
                        val recordData = bytes.split(*altRecordLayout)
                        if (recordData.size < 3) return@runIo
                        reportHeartRate(AizoComUtil.getTimeLong(recordData[1]), recordData[2].toIntBig())
                    }

                    "7172" -> { // 实时压力数据
                        val recordData = bytes.split(*altRecordLayout)
                        if (recordData.size < 3) return@runIo
                        reportPressure(AizoComUtil.getTimeLong(recordData[1]), recordData[2].toIntBig())
                    }

                    "7262" -> { // 历史血氧数据
                        val boxOx = bytes.split(*intArrayOf(2, bytes.size - 2))
                        if (boxOx.size < 2) return@runIo
                        val bo = boxOx[1]
                        if (!BtSendUtil.checkArray(bo, 4)) return@runIo
                        val size = bo.size / 4
                        for (x in 0 until size) {
                            val boBytes = ByteArray(4)
                            System.arraycopy(bo, x * 4, boBytes, 0, 4)
                            val splitByte = boBytes.split(*recordLayout)
                            // Same 4-byte layout as pressure, but the offset goes to getDeviation
                            // unscaled.
                            val boValue = splitByte[1].toIntBig()
                            val timeLong = BtSendUtil.getDeviation(boValue)
                            if (timeLong < System.currentTimeMillis()) {
                                reportBloodOxygen(timeLong, splitByte[0].toIntBig(), false)
                            }
                        }
                    }

                    "7272" -> { // 实时血氧数据
                        val recordData = bytes.split(*altRecordLayout)
                        if (recordData.size < 3) return@runIo
                        reportBloodOxygen(AizoComUtil.getTimeLong(recordData[1]), recordData[2].toIntBig())
                    }

                    "7373" -> { // 步数数据
                        // stepInfo returns null for payloads it cannot decode, and reportStep
                        // drops records without a positive time.
                        stepInfo(bytes)?.let {
                            reportStep(it)
                        }
                    }

                    "7575" -> {  // 接收到睡眠总数据
                        // Packets shorter than 16 bytes are ignored. Any other length that is not
                        // 27 is read with the 13-field layout.
                        if (bytes.size < 16) return@runIo
                        // 27字节为另一种数据格式
                        val isNewFormat = bytes.size == 27
                        val sleepTotalData = if (isNewFormat) {
                            // The fields add up to 27 bytes, and index 10 holds the 3 date bytes.
                            // In the other layout they add up to 28, with two 3-byte time fields
                            // at indexes 10 and 11 and the date at index 12.
                            bytes.split(*intArrayOf(2, 1, 2, 2, 2, 1, 2, 2, 2, 2, 3, 6))
                        } else {
                            bytes.split(*intArrayOf(2, 1, 2, 2, 2, 1, 2, 2, 2, 2, 3, 3, 4))
                        }
                        if (sleepTotalData.size < 10) return@runIo
                        val sleepType = sleepTotalData[1].toIntBig()
                        val deepSleepTime = sleepTotalData[2].toIntBig()
                        val lightSleepTime = sleepTotalData[3].toIntBig()
                        val awakeTime = sleepTotalData[4].toIntBig()
                        val awakeTimes = sleepTotalData[5].toIntBig()
                        val eyeMoveTime = sleepTotalData[6].toIntBig()
                        sleepTotalData[7].toIntBig()
                        val today = System.currentTimeMillis().cleanDay()
                        // The 27-byte form combines the 2-byte value with today's day start. The
                        // other form passes the 3-byte chunk plus the 2-byte value to
                        // getSleepTimeLong.
                        val sleepStartTime = if (isNewFormat) {
                            BtSendUtil.getSleepTimeLong(sleepTotalData[8].toIntBig(), today)
                        } else {
                            BtSendUtil.getSleepTimeLong(sleepTotalData[10], sleepTotalData[8].toIntBig())
                        }
                        val sleepEndTime = if (isNewFormat) {
                            BtSendUtil.getSleepTimeLong(sleepTotalData[9].toIntBig(), today)
                        } else {
                            BtSendUtil.getSleepTimeLong(sleepTotalData[11], sleepTotalData[9].toIntBig())
                        }
                        val dateBytes = if (isNewFormat) sleepTotalData[10] else sleepTotalData[12]

                        // Only the first three date bytes are used, even when the chunk is 4 bytes
                        // long.
                        val yearByte = dateBytes[0]
                        val monthByte = dateBytes[1]
                        val dayByte = dateBytes[2]
                        alogI("开始时间：${TimeUtil.getTime2(sleepStartTime)}，结束时间：${TimeUtil.getTime2(sleepEndTime)}")
                        val sleepDay = System.currentTimeMillis().cleanDay()
                        // The summary is stamped with today's day start as timeId, which 9596
                        // later compares. A newer 7575 overwrites an earlier one that was not
                        // reported.
                        sleepTotal = SleepTotal().apply {
                            timeId = sleepDay
                            type = sleepType
                            mac = btCommend.mac
                            deepSleep = deepSleepTime
                            lightSleep = lightSleepTime
                            awake = awakeTime
                            eyeMovement = eyeMoveTime
                            year = yearByte
                            month = monthByte
                            day = dayByte
                            this.awakeTimes = awakeTimes
                            // Total sleep counts deep plus light sleep only. Awake and
                            // eye-movement time are not included.
                            sleepAllTime = deepSleepTime + lightSleepTime
                            startTimeMillis = sleepStartTime
                            endTimeMillis = sleepEndTime
                        }
                    }

                    "7672" -> { // 运动状态相关回复(继续)
                        // Packets shorter than 9 bytes skip parsing, so the result is 2 (failure)
                        // and the reply carries only the 2-byte header and the result byte.
                        val statusData = if (bytes.size >= 9) bytes.split(*intArrayOf(2, 1, 6)) else emptyList()
                        val processResultPursue =
                            if (statusData.size >= 3 && btCommend.sportPursue()) 1 else 2   //1成功   2失败
                        // The reply is 0x36 0x54, then the 6-byte segment echoed back, then the
                        // result byte. The pause, end and start branches follow the same form with
                        // headers 0x53, 0x52 and 0x51.
                        btCommend.requestHex(
                            ByteUtil.concatAll(byteArrayOf(0x36, 0x54), statusData.getOrElse(2) { ByteArray(0) }, byteArrayOf(processResultPursue.toByte()))
                        )
                    }

                    "7673" -> { // 运动状态相关回复(结束)
                        // Same as the continue branch, but the reply confirms the end action with
                        // header 0x36 0x52.
                        val statusData = if (bytes.size >= 9) bytes.split(*intArrayOf(2, 1, 6)) else emptyList()
                        val processResultEnd =
                            if (statusData.size >= 3 && btCommend.sportEnd()) 1 else 2   //1成功   2失败
                        btCommend.requestHex(
                            ByteUtil.concatAll(byteArrayOf(0x36, 0x52), statusData.getOrElse(2) { ByteArray(0) }, byteArrayOf(processResultEnd.toByte()))
                        )
                    }

                    "7674" -> { // 运动状态相关回复(暂停)
                        // Same as the continue branch, but the reply confirms the pause action
                        // with header 0x36 0x53.
                        val statusData = if (bytes.size >= 9) bytes.split(*intArrayOf(2, 1, 6)) else emptyList()
                        val processResultPause =
                            if (statusData.size >= 3 && btCommend.sportPause()) 1 else 2   //1成功   2失败
                        btCommend.requestHex(
                            ByteUtil.concatAll(byteArrayOf(0x36, 0x53), statusData.getOrElse(2) { ByteArray(0) }, byteArrayOf(processResultPause.toByte()))
                        )
                    }

                    "7675" -> { // 运动状态相关回复(开始)
                        // Same as the continue branch, but the reply confirms the start action
                        // with header 0x36 0x51.
                        val statusData = if (bytes.size >= 9) bytes.split(*intArrayOf(2, 1, 6)) else emptyList()
                        val processResult =
                            if (statusData.size >= 3 && btCommend.sportStart()) 1 else 2   //1成功   2失败
                        btCommend.requestHex(
                            ByteUtil.concatAll(byteArrayOf(0x36, 0x51), statusData.getOrElse(2) { ByteArray(0) }, byteArrayOf(processResult.toByte()))
                        )
                    }

                    "7676" -> { // 接收到运动总数据
                        sportSendHelper.parseTotalData(bytes)
                    }

                    "7878" -> { // 接收到手环状态数据
                        // Battery is forwarded only when the byte after the command equals 2.
                        // Other status packets are ignored.
                        val statusData = bytes.split(*intArrayOf(2, 1))
                        if (statusData.size < 2||statusData[1].toIntBig()!=2)return@runIo
                        status(bytes)?.let {
                            btCommend.sendBattery(it.electricity)
                        }
                    }

                    "7979" -> { // 紧急上报数据
                        // 当接收到紧急报警数据上报时回复如下命令
                        if (bytes.size < 14) return@runIo
                        // The piece lengths 2, 1, 6, 1, 2, 2 add up to the 14-byte minimum checked
                        // above, so every index used here exists.
                        val emerData = bytes.split(*intArrayOf(2, 1, 6, 1, 2, 2))
                        val timeLong = AizoComUtil.getTimeLong(emerData[2])
                        val mType = emerData[1].toIntBig() // 紧急类型
                        reportEmergency(timeLong, mType)
                        // The acknowledgement is 0x39 0x39 followed by the raw type byte.
                        btCommend.requestHex(ByteUtil.concatAll(byteArrayOf(0x39, 0x39), emerData[1]))
                    }

                    "9595" -> { // 接收到睡眠详细数据
                        val today = System.currentTimeMillis().cleanDay()
                        // The payload is read as 8-byte detail records. For example, a 26-byte
                        // packet gives 24 payload bytes and count 3.
                        val sleepBytes = bytes.split(*intArrayOf(2, bytes.size - 2))
                        if (sleepBytes.size < 2) return@runIo
                        val count = sleepBytes[1].size / 8
                        alogI("睡眠详细数据个数=$count")
                        if (count > 0) {
                            for (item in sleepBytes[1].split(8)) {
                                val hex = item.toHex(false)
                                // 跳过全FF或全00的无效数据
                                if (hex != "FFFFFFFFFFFFFFFF" && hex != "0000000000000000") {
                                    // Records that sleepDetail cannot decode are skipped. Each
                                    // kept record is stamped with today's day start, as the
                                    // summary is.
                                    val detail = sleepDetail(item, btCommend.mac) ?: continue
                                    detail.timeId = today
                                    alogI("睡眠详细数据=ID" + today + "   " + TimeUtil.getTime1(detail.timeMillis)
                                        + "    mode=" + detail.mode + "    flag=" + detail.flag)
                                    sleepInfoList.add(detail)
                                }
                            }
                        }
                    }

                    "9596" -> { // 睡眠数据接收完成，延时后校验并上报
                        // During the wait, other packets are still handled in their own
                        // coroutines, so details that arrive within these five seconds are added
                        // to the list.
                        delay(5000)
                        // The day start is taken after the delay, so data buffered before midnight
                        // no longer matches timeId and is dropped.
                        val today = System.currentTimeMillis().cleanDay()
                        alogI("接收睡眠数据完成")

                        // The null check, the empty check and the day check all discard both
                        // buffers, so a partial set is never reported later.
                        if (sleepTotal == null) {
                            alogI("睡眠数据不一致，丢弃")
                            resetSleepData()
                            return@runIo
                        }
                        if (sleepInfoList.isEmpty()) {
                            alogI("睡眠数据不一致，丢弃")
                            resetSleepData()
                            return@runIo
                        }
                        if (sleepTotal?.timeId != today || sleepInfoList[0].timeId != today) {
                            alogI("睡眠数据不一致，丢弃")
                            resetSleepData()
                            return@runIo
                        }
                        // Once the summary and details are reported, 0x95 0x97 is sent to the
                        // device and both buffers are cleared for the next sync.
                        reportSleep(sleepTotal!!, sleepInfoList.toList())
                        btCommend.requestHex(byteArrayOf(0x95.toByte(), 0x97.toByte()))
                        resetSleepData()
                    }

                    "9696" -> { // 接收到运动详细数据
                        sportSendHelper.parseDetailData(bytes)
                    }

                    "9697" -> { // 接收到运动数据结束
                        sportSendHelper.handleSportEnd(bytes)
                    }

                    "AA01" -> { // 回复设备命令
                        // Every AA01 packet is answered with 0xAA 0x02 and its payload is ignored.
                        btCommend.requestHex(byteArrayOf(0xaa.toByte(), 0x02))
                    }
                }
            }.onErrorReturn {
                alog(it)
            }.tryAwait()
        }
    }

    /**
     * Runs the base cleanup first, then drops buffered sleep data and sport state so nothing
     * carries over to a later session.
     */
    override fun closeScope() {
        super.closeScope()
        resetSleepData()
        sportSendHelper.clearAll()
    }

    /**
     * Clears the summary and the details together. Both must be empty before a new 7575/9595/9596
     * sequence starts.
     */
    private fun resetSleepData() {
        sleepTotal = null
        sleepInfoList.clear()
    }

    // 上报心率数据
    private fun reportHeartRate(time: Long, value: Int, realTime: Boolean = true) {
        // Values that fail isAvailHr are dropped without logging. History callers pass
        // realTime=false and live callers use the default true.
        if (!BtSendUtil.isAvailHr(value)) return
        alogI("检测时间：${TimeUtil.getTime1(time)}，心率值：$value，实时数据：$realTime")
        btCommend.sendHeartRateData(time, value, realTime)
    }

    // 上报压力数据
    private fun reportPressure(time: Long, value: Int, realTime: Boolean = true) {
        // Values that fail isAvailPre are dropped without logging. History callers pass
        // realTime=false and live callers use the default true.
        if (!BtSendUtil.isAvailPre(value)) return
        alogI("检测时间：${TimeUtil.getTime1(time)}，压力值：$value，实时数据：$realTime")
        btCommend.sendPressureData(time, value, realTime)
    }

    // 上报血氧数据
    private fun reportBloodOxygen(time: Long, value: Int, realTime: Boolean = true) {
        // Values that fail isAvailBo are dropped without logging. History callers pass
        // realTime=false and live callers use the default true.
        if (!BtSendUtil.isAvailBo(value)) return
        alogI("检测时间：${TimeUtil.getTime1(time)}，血氧值：$value，实时数据：$realTime")
        btCommend.sendBloodOxygenData(time, value, realTime)
    }

    // 上报睡眠数据
    private fun reportSleep(sleepTotal: SleepTotal, detailList: List<SleepDetail>?) {
        // A null or empty detail list means nothing is sent, even when a summary exists.
        if (detailList.isNullOrEmpty()) return
        btCommend.sendSleepData(sleepTotal, detailList)

        // Each detail entry is logged only when AizoLog.debug is on.
        if (AizoLog.debug) {
            alogI("sleepTotal=$sleepTotal")
            alogI(detailList.size, "detailList.size")
            for (i in detailList.indices) {
                alogI("$i=" + detailList[i].toString())
            }
        }
    }

    private fun reportStep(stepInfo: StepInfo) {
        // Steps with a zero or negative timestamp are treated as invalid and never sent.
        if (stepInfo.timeMillis <= 0) return
        alogI(stepInfo.step, "步数")
        btCommend.sendStepData(stepInfo)
    }

    private fun reportEmergency(timeLong: Long, type: Int) {
        alogI("紧急信息时间：${TimeUtil.getTime1(timeLong)}，报警类型：$type")
        btCommend.sendEmergencyData(timeLong, type)
    }

}
