/*
 * Turns raw ring notification packets into parsed health, measurement, sport, ECG, body-fat, sleep
 * and device-state data, and answers the ring with acknowledgement packets. cmdCommand moves each
 * packet onto the IO dispatcher. cmdCommandRel then resolves a command string and routes the bytes
 * to either a local parser or a helper object. Parsed results go out through ServiceSdkCommandV2;
 * many branches switch to the main thread with runMain and await it before replying through
 * BtHelper. The shared state it reads includes currentMac, the BodyfatHelper profile values,
 * DeviceManager.watchAbout and the activation state in LocalSave.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.binaryToBytes
import com.obdevex.aizo.ext.cleanDay
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.EcgManager
import com.obdevex.ringsdk.be.currentMac
import com.obdevex.ringsdk.bean.BodyFat
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.bean.SmartTouchEventModel
import com.obdevex.ringsdk.bean.UvDataBean
import com.obdevex.ringsdk.bloodglu.BleBloodGluDataUtil
import com.obdevex.ringsdk.callback.SmartTouchEventCallback
import com.obdevex.ringsdk.data_parser.BeUvDataParser
import com.obdevex.ringsdk.ext.allNullOrZero
import com.obdevex.ringsdk.ext.bytesToBinary
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.scope
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.score.SportAlgorithm
import com.obdevex.ringsdk.sos.DeviceSos
import com.obdevex.ringsdk.sport.BeSportDataUtil
import com.obdevex.ringsdk.sport.SportHelp
import com.obdevex.ringsdk.util.Filter
import com.obdevex.ringsdk.util.TimeUtil
import com.brinobex.product.ext.toRoundingInt
import com.brinobex.product.util.runIo
import com.brinobex.product.util.runMain
import kotlinx.coroutines.Dispatchers
import ring.protocol.RingPacketHandler
import java.util.ArrayList
import java.util.Calendar

/**
 * 所有有关数据接收的处理都在这里
 */
object BeDataReceive {


    /**
     * True when every byte is 0xFF or every byte is 0x00, and also true for an empty array,
     * because isAllBytesEqual treats empty as equal. For example, [0xFF, 0xFF] gives true, while
     * [0xFF, 0x01] gives false.
     */
    fun isValidPacket(bytes: ByteArray): Boolean {
        return isAllBytesEqual(bytes) || isAllBytesEqual(bytes, 0x00.toByte())
    }

    /**
     * Returns a status byte that the "8161" branch sends back as the third byte of its 0x81 0x62
     * reply. The status is 2 when the split yields fewer than two pieces, and 1 once the payload
     * was walked, even when it held no complete event.
     */
    private fun parseSmartTouchEvents(bs: ByteArray): Int {
        // 每个事件 8 个字节
        var result = 2
        val events = bs.split(2, bs.size - 2)
        if (events.size < 2) return result
        val smartTouchEventModels = ArrayList<SmartTouchEventModel>()
        // Integer division drops any tail shorter than 8 bytes. For example, a 20-byte payload
        // yields 2 events and its last 4 bytes are ignored.
        val eventCount = events[1].size / 8
        for (i in 0 until eventCount) {
            val eventData = ByteArray(8)
            System.arraycopy(events[1], i * 8, eventData, 0, 8)

            val fields = eventData.split()
            val model = SmartTouchEventModel(
                AizoComUtil.getTimeLong(fields[0]), // 操作时间
                fields[1].toIntBig()
            )
            smartTouchEventModels.add(model)
        }
        logBx("smartTouchEventModels =: $smartTouchEventModels")
        // The callbacks fire only when at least one event was decoded, but the status is already 1
        // here either way.
        result = 1
        if (smartTouchEventModels.isNotEmpty()) {
            Constant.smartTouchEventCallbacks.forEach { cb: SmartTouchEventCallback ->
                cb.onSmartTouchEvent(smartTouchEventModels)
            }
        }
        return result
    }

    /**
     * Sends its acknowledgement first, before any parsing, so the reply goes out even when the
     * packet turns out to be too short.
     */
    private fun receiveSportHeartRate(bs: ByteArray) {
        logIx("收到运动心率")

        fun notifyAck() {
            BtHelper.requestHex(byteArrayOf())
        }
        notifyAck()
        val fields = bs.split()
        // A packet that splits into one field or none stops here, after the acknowledgement was
        // already sent.
        if (fields.size <= 1) return
        val payloadBytes = fields[1]
        // 前 6 个字节为开始时间
        val contents = payloadBytes.split(6, payloadBytes.size - 6)
        AizoComUtil.getTimeLong(contents[0])
    }

    /**
     * Decodes one fixed-size health record. It returns null for an all-zero or null record, for
     * fewer than six fields, or for a timestamp that TimeUtil.checkDataTime rejects, so callers
     * can skip such records.
     */
    private fun parseHealthData(
        bs: ByteArray
    ): HealthDataBean? {

        // Checked before splitting, so an empty record never reaches the field indexing below.
        if (bs.allNullOrZero()) return null

        val fields = bs.split()
        if (fields.size < 6) return null
        val hr = fields[1].toIntBig()
        // This bs is the integer value of field 2 and shadows the byte-array parameter for the
        // rest of the method.
        val bs = fields[2].toIntBig()
        val dbp = fields[3].toIntBig()
        val tp = fields[4].toIntBig()
        // The last field is expanded into a bit string, and fixed bit ranges of it are cut out
        // below. Because of those ranges, the string must be at least 63 bits long, or substring
        // throws.
        val binaryFormat: String = fields.last().bytesToBinary()
        val date = TimeUtil.byteToTime(fields[0])
        // 最后一段按二进制位拆分：步数、两个温度值及其余部分
        val step: Long =
            binaryFormat.substring(23, 41).binaryToBytes().toIntBig().toLong()
        // Step occupies bits 23 to 40, which is 18 bits. Distance and calories are both derived
        // from that step count through SportAlgorithm rather than read from the packet.
        val distance =
            (SportAlgorithm.INSTANCE.Step2Distance(step.toInt())
                .toInt()).toInt()
        // The calorie figure is multiplied by 10 before truncation. For example, Step2Calorie
        // returning 12.34 gives 123.
        val calories =
            (SportAlgorithm.INSTANCE.Step2Calorie(step.toInt()) * 10f).toInt()


        // Each temperature is an 11-bit value in tenths of a degree. For example, raw 365 becomes
        // 36.5f. Bits 41 to 51 go to temp and bits 52 to 62 go to skinTemp.
        val temp: Float = binaryFormat.substring(41, 52).binaryToBytes().toIntBig() / 10f
        val skinTemp: Float = binaryFormat.substring(52, 63).binaryToBytes().toIntBig() / 10f
        // Stress takes every remaining bit from position 63 to the end of the string.
        val stress: Int = binaryFormat.substring(63, binaryFormat.length).binaryToBytes().toIntBig()

        // When the timestamp is rejected, the decoded values are only logged and the whole record
        // is dropped.
        if (!TimeUtil.checkDataTime(date.timeInMillis)) {
            logBx("$date.timeInMillis, hr=$hr" +
            "$bs" + "$dbp, temp=$skinTemp" +
            ", stress=$tp" +
            ", step=$step" +
            ", distance:$distance" +
            ", calories=$calories" +
            "$stress")
            return null
        }

        return HealthDataBean().copy(
            currentMac,
            date.timeInMillis.cleanDay(),
            date.timeInMillis,
            hr,
            bs,
            dbp,
            skinTemp,
            temp,
            step,
            calories,
            distance,
            stress,
            tp
        )
    }

    /**
     * Returns immediately. The actual handling runs later on Dispatchers.IO inside the scope
     * helper, so callers get no result and no ordering guarantee between packets.
     */
    fun cmdCommand(
        defCmd: String,
        bytes: ByteArray
    ) {
        scope(Dispatchers.IO) {
            cmdCommandRel(defCmd, bytes)
        }
    }

    /**
     * Routes one packet by its command. A non-blank defCmd is used as given; a blank one is
     * derived from the packet bytes. Each branch either parses locally, delegates to a helper
     * object, or sends a reply, and several of them return early on short packets.
     */
    internal suspend fun cmdCommandRel(defCmd: String, value: ByteArray) {
        var cmd = defCmd
        if (cmd.isBlank()) {
            // The command is the packet's first two bytes, as the keys below (e.g. "7901") are.
            val contents: List<ByteArray> = value.split(*intArrayOf(2))
            // A split result with anything other than exactly one piece ends the handling with no
            // reply.
            if (contents.size != 1) return
            cmd = contents[0].toHex(false)
        }
        if (cmd.isBlank()) return

        // exBuffer is the same array as value, not a copy, so the helpers below receive the packet
        // bytes as they are.
        val exBuffer = value
        when (cmd) {
            "7171"-> {        //心率指令
                val fields = value.split()

                if (fields.size < 3) return

                val bpm: Int = fields[2].toIntBig()
                val date: Long = AizoComUtil.getTimeLong(fields[1])

                logIx("SDK收到实时心率:$bpm" + TimeUtil.getTimeStr2(date))

                val measureResult = MeasureResult()
                // An invalid reading is still reported, with result=false and only the time set.
                // Types used here: 1 for heart rate, 6 for temperature, 9 for stress, 10 for UV
                // and 2 for blood oxygen.
                if (!Filter.isAvailHr(bpm)) {
                    measureResult.type = 1
                    measureResult.result = false
                    measureResult.time = date
                } else {
                    measureResult.type = 1
                    measureResult.result = true
                    measureResult.time = date
                    measureResult.heartrate = bpm
                }
                ServiceSdkCommandV2.sendMeasureDataV1(measureResult)
            }
            "7175"-> {        //体温指令
                val fields = value.split()


                if (fields.size < 4) return

                // Temperatures arrive in tenths. For example, raw 368 becomes 36.8f.
                val temp = fields[2].toIntBig() * 0.1f
                // An environment field that is all 0xFF (or empty) is reported as 0f instead of
                // being scaled.
                val envTemp =
                    if (isAllBytesEqual(fields[3])) 0f else fields[3].toIntBig() * 0.1f
                val date = AizoComUtil.getTimeLong(fields[1])

                logIx("SDK收到的体温：$temp$envTemp${TimeUtil.getTimeStr2(date)}")

                val measureResult = MeasureResult()
                if (!Filter.isAvailTp(temp)) {
                    measureResult.type = 6
                    measureResult.result = false
                    measureResult.time = date
                } else {
                    measureResult.type = 6
                    measureResult.result = true
                    measureResult.time = date
                    measureResult.bodytemp = temp
                    measureResult.envtemp = envTemp
                }
                ServiceSdkCommandV2.sendMeasureDataV1(measureResult)
            }

            "7172" -> {
                val fields = value.split()

                if (fields.size < 3) return

                val stress = fields[2].toIntBig()
                val date = AizoComUtil.getTimeLong(fields[1])

                logIx("" + stress + TimeUtil.getTimeStr2(date))

                val measureResult = MeasureResult()
                if (!Filter.isAvailStress(stress)) {
                    measureResult.type = 9
                    measureResult.result = false
                    measureResult.time = date
                } else {
                    measureResult.type = 9
                    measureResult.result = true
                    measureResult.time = date
                    measureResult.stress = stress
                }
                ServiceSdkCommandV2.sendMeasureDataV1(measureResult)
            }

            "7176" -> {        //紫外测量指令
                val uvResult: Any? = BeUvDataParser.processRealtimeUvDataPkt(value)
                val result: MeasureResult = MeasureResult()

                // The parser result is treated as missing when it is null or an empty list. In
                // that failure case the time is left as MeasureResult's own default.
                if (uvResult == null || uvResult is List<*> && uvResult.isEmpty()
                ) {
                    result.type = 10
                    result.result = false
                    result.time = result.time
                } else {
                    result.type = 10
                    result.result = true
                    // Any other non-null result is cast to UvDataBean, and its uvi is rounded to
                    // an Int by toRoundingInt.
                    result.time = (uvResult as UvDataBean).time
                    result.uvi = uvResult.uvi.toRoundingInt()
                }

                ServiceSdkCommandV2.sendMeasureDataV1(result)

            }

            "7272"-> {       //血氧指令
                val fields = value.split()
                if (fields.size < 3) return

                val bo = fields[2].toIntBig()

                val date = AizoComUtil.getTimeLong(fields[1])
                logIx("SDK收到实时血氧:$bo" + TimeUtil.getTimeStr2(date))

                val measureResult = MeasureResult()

                if (!Filter.isAvailBo(bo)) {
                    measureResult.type = 2
                    measureResult.result = false
                    measureResult.time = date
                } else {
                    measureResult.type = 2
                    measureResult.result = true
                    measureResult.time = date
                    measureResult.bloodoxygen = bo
                }
                ServiceSdkCommandV2.sendMeasureDataV1(measureResult)
            }

            "7901" ->
                //设备电池状态
                DeviceManager.receiveDeviceBatteryStatusNotifyPkt(exBuffer)
            "8241"->{
                // The SOS state is taken from the third byte of the packet, so a packet needs at
                // least three bytes to be handled here.
                if (value.size < 3) return
                val packetId = value[2]

                val sos =   DeviceSos().copy(packetId.toInt())
                ServiceSdkCommandV2.sendSosState(sos)
                logIx(packetId,  "")
            }
            "8161" -> {
                // The reply is built from the status returned by parseSmartTouchEvents. For
                // example, a fully walked payload is answered with 0x81 0x62 0x01.
                val result = parseSmartTouchEvents(value)
                BtHelper.requestHex(byteArrayOf(0x81.toByte(), 0x62.toByte(), result.toByte()))
            }
            "9641" -> {
                // Sport sync runs as a chain across three commands. A total-data packet triggers a
                // detail request, a detail packet triggers a detail ack, and an end packet
                // triggers an end ack. Each step happens only when the util returns a sportId
                // greater than 0.
                val sportId = BeSportDataUtil.processSportTotalData(exBuffer)
                if (sportId > 0) {
                    SportHelp.sendGetSportDetailData(sportId)
                }
            }

            "9642" -> {
                val sportId = BeSportDataUtil.processSportDetailData(exBuffer)
                if (sportId > 0) {
                    SportHelp.sendSportDetailDataAck(sportId)
                }
            }

            "9643" -> {
                val sportId = BeSportDataUtil.receiveSportDataEnd(exBuffer)
                if (sportId > 0) {
                    SportHelp.sendSportDataEndAck(sportId)
                }
            }

            "9501" -> {}

            "9542",
            "9512",
            "9532" -> {}

            "9596" -> {
                stubReply(exBuffer)
                return
            }

            "9503" -> {}
            "9502" -> {}

            "3702" -> {
                // The first two bytes are split off, and the rest holds the body-fat records.
                val contents = exBuffer.split(2, exBuffer.size - 2)
                if (contents.size < 2) return
                // 每条体脂记录 34 个字节
                val recordCount = contents[1].size / 34
                // An empty record list is acknowledged with status byte 2, and nothing is reported
                // upward.
                if (recordCount < 1) {
                    logBx("发送体脂数据接收ACK报文")
                    BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(), byteArrayOf(2)))
                    return
                }
                val recordSize = 34
                for (i in 0 until recordCount) {
                    val record = ByteArray(recordSize)
                    System.arraycopy(contents[1], i * recordSize, record, 0, recordSize)
                    val fields = record.split()
                    val fat = BodyFat()
                    val time = AizoComUtil.getTimeLong(fields[0])
                    fat.address = currentMac
                    fat.dateTime = time.cleanDay()
                    fat.measureTime = time
                    // Each measurement is stored in tenths. For example, raw 215 becomes 21.5f.
                    fat.bodyfat = fields[1].toIntBig() * 0.1f
                    fat.fatFreeMass = fields[2].toIntBig() * 0.1f
                    fat.bmi = fields[3].toIntBig() * 0.1f
                    fat.bodyfatRate = fields[4].toIntBig() * 0.1f
                    fat.slm = fields[5].toIntBig() * 0.1f
                    fat.smm = fields[6].toIntBig() * 0.1f
                    fat.moisture = fields[7].toIntBig() * 0.1f
                    fat.moistureRatio = fields[8].toIntBig() * 0.1f
                    fat.protein = fields[9].toIntBig() * 0.1f
                    fat.proteinPercent = fields[10].toIntBig() * 0.1f
                    fat.bmc = fields[11].toIntBig() * 0.1f
                    // Fields 12 to 14 are read only when the split produced them, so records with
                    // fewer fields keep BodyFat's defaults for these values.
                    if (fields.size > 12) {
                        fat.bmcPercent = fields[12].toIntBig() * 0.1f
                    }
                    if (fields.size > 13) {
                        fat.standardWeight = fields[13].toIntBig() * 0.1f
                    }
                    if (fields.size > 14) {
                        fat.bmr = fields[14].toIntBig() * 0.1f
                    }
                    // The user profile comes from BodyfatHelper, with null values replaced by 0.
                    fat.gender = BodyfatHelper.gender ?: 0
                    fat.age = BodyfatHelper.age ?: 0
                    fat.height = BodyfatHelper.height ?: 0
                    fat.weight = BodyfatHelper.weight ?: 0.0f
                    logIx(fat, "ble.bodyfatData")
                    // A record with a non-positive rate triggers sendBodyFatDataInvalid, and this
                    // happens for every such record. A positive rate is reported only for the last
                    // record, so earlier valid records are logged but not sent.
                    if (fat.bodyfatRate > 0f) {
                        // 只上报最后一条记录
                        if (i == recordCount - 1) {
                            // Both of these checks return from the whole command, which also skips
                            // the status-1 acknowledgement at the end of this branch.
                            if (!TimeUtil.checkDataTime(fat.measureTime)) {
                                logBx("体脂数据时间不合理")
                                return
                            }
                            if (!Filter.isAvailBodyFatRate(fat.bodyfatRate) || fat.bodyfatRate <= 0f) {
                                logBx("体脂数据不合理")
                                return
                            }
                            runMain {
                                ServiceSdkCommandV2.sendBodyFatData(fat)
                            }.await()
                        }
                    } else {
                        runMain {
                            ServiceSdkCommandV2.sendBodyFatDataInvalid()
                        }.await()
                    }
                }
                logBx("发送体脂数据接收ACK报文")
                // Status byte 1 acknowledges that the record list was processed.
                BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(), byteArrayOf(1)))
            }

            "3712" -> {
                // EcgManager.process returns a running packet count, and an ack goes out on each
                // multiple of 5. For example, 10 sends an ack and 7 does not.
                val process = EcgManager.process(exBuffer)
                // 每处理 5 包回复一次应答
                if (process > 0 && process % 5 == 0) {
                    EcgManager.sendAck(process)
                    logBx("" + process)
                } else {
                    logBx("" + process)
                }
            }

            "3714" -> {
                logIx("")
                // The end acknowledgement is sent before the end packet is processed.
                EcgManager.sendEcgDataEndAck()
                EcgManager.receiveEcgDataEnd(exBuffer)
            }

            "3722" -> BleBloodGluDataUtil.parseData(exBuffer)

            "3724" -> BleBloodGluDataUtil.sendEndAck(exBuffer)

            "7152" -> {}
            "7161" -> {}
            "7165" -> {}
            "7262" -> {}

            "7373" -> {
                val fields = value.split()
                if (fields.size < 5) return
                // A timestamp field that is all 0xFF marks the packet as having no step data, so
                // nothing is sent.
                if (isAllBytesEqual(fields[1])) return
                val date = AizoComUtil.getTimeLong(fields[1])
                val step = fields[2].toIntBig()
                val distance = fields[3].toIntBig()
                val calorie = fields[4].toIntBig()
                logBx("收到步数数据：时间:" + TimeUtil.getTimeStr2(date) + "" + step + "" + distance + "" + calorie)
                // The step values are passed on raw, with no scaling and no Filter check.
                runMain {
                    ServiceSdkCommandV2.sendStepData(step, distance, calorie)
                }.await()
                return
            }

            "7878" -> {
                deviceAbout(exBuffer)
                return
            }

            "7979" -> {
                val fields = value.split()
                if (fields.size < 5) return
                AizoComUtil.getTimeLong(fields[1])
                fields[0].toIntBig()
            }

            "8148" -> {}

            "9506" -> {
                stubReply(exBuffer, true)
                return
            }

            "9562" -> {}

            "" -> {}

            "9699" -> receiveSportHeartRate(exBuffer)

            "" -> BtHelper.requestVoid(byteArrayOf(-86, 2))

            "" -> BeTransparentTransferUtil.parseReceivedPacket(exBuffer)

            "" -> DeviceManager.sendDeviceWorkingStateNotifyAck(
                DeviceManager.receiveDeviceWorkingStateNotify(exBuffer)
            )

            "" -> {
                if (exBuffer.split(2, exBuffer.size - 2).size < 2) return
                BtHelper.requestHex(byteArrayOf())
            }

            "" -> BtHelper.requestHex(byteArrayOf())

            "" -> {
                if (exBuffer.split(2, exBuffer.size - 2).size < 2) return
            }

            "" -> {
                val fields = exBuffer.split(2, exBuffer.size - 2)
                if (fields.size < 2) return
                logIx(fields[1].toIntBig().toString(), "")
            }

            "" -> {
                val fields = exBuffer.split()
                if (fields.size < 3) return
            }

            "" -> {
                BeFileTransferWithRfbpUtil.receiveFileDataPkt(exBuffer)
                return
            }

            "" -> {
                BeFileTransferWithRfbpUtil.receiveFileDataEndPkt(exBuffer)
                return
            }

            "" -> BeRawDataUtil.receiveRawDataPkt(exBuffer)

            "" -> {
                BeRawDataUtil.receiveRawDataEndPkt(exBuffer)
                return
            }

            "" -> RingPacketHandler.handlePacket(exBuffer)

            "" -> {
                // Without a payload after the two leading bytes, only a reply is sent.
                val contents = exBuffer.split(2, exBuffer.size - 2)
                if (contents.size < 2) {
                    BtHelper.requestHex(byteArrayOf())
                    return
                }
                val data = contents[1]
                // 每条健康数据 16 个字节
                if (!isLengthMultipleOf(data, 16)) {
                    // A payload that is not a multiple of 16 gets a reply here, but parsing still
                    // continues on its whole 16-byte items.
                    BtHelper.requestHex(byteArrayOf())
                }
                // The tail is dropped. For example, a 40-byte payload gives 2 records and leaves 8
                // bytes unused.
                val count = data.size / 16
                val healthDataList = ArrayList<HealthDataBean>()
                var validCount = 0
                for (i in 0 until count) {
                    val item = ByteArray(16)
                    System.arraycopy(data, i * 16, item, 0, 16)
                    val bean = parseHealthData(item)
                    if (bean != null) {
                        healthDataList.add(bean)
                        validCount++
                    }
                }
                runMain {
                    ServiceSdkCommandV2.sendHealthData(healthDataList)
                }.await()
                BtHelper.requestHex(byteArrayOf())
                // Activation is attempted only when all three conditions hold: at least two
                // records parsed, DeviceManager.watchAbout is set, and the stored activation state
                // is 0.
                if (validCount < 2) return
                if (DeviceManager.watchAbout == null) {
                    logBx("开始上报服务器失败,设备信息为空!请绑定设备获取! 取消上报。")
                    return
                }
                if (LocalSave.getDeviceActivate().device_activate_state.toInt() != 0) {
                    logBx("本地保存设备激活状态以及激活事件已经被设置，不做任何处理。")
                    return
                }
                logBx("日常健康数据CC62: 有两个以上的心率数据且设备未激活，则设置设备激活并上报服务器")
                runIo {
                    activateDeviceAndUpload()
                }.await()
                return
            }

            "" -> {
                var day = 0L
                val fields = exBuffer.split()
                if (fields.size >= 2) {
                    day = AizoComUtil.getTimeLong(fields[1]).cleanDay()
                }
                runMain {
                    ServiceSdkCommandV2.sendHealthDataEnd(day)
                }.await()
                BtHelper.requestHex(byteArrayOf())
            }

            "" -> {
                val status = BeSleepDataTwoUtil.parseSleepDetailPacket(exBuffer)
                // The parser's status is sent back as the third byte of the reply.
                BtHelper.requestHex(byteArrayOf(-52, 115, status.toByte()))
            }

            "" -> {
                BtHelper.requestHex(byteArrayOf())
                // The reply goes out before parsing. A returned sleep time of 0 means there is no
                // day to report.
                val sleepTime = BeSleepDataTwoUtil.parseSleepDetailFinishPkt(exBuffer)
                // Otherwise the day's records are gathered by BeSleepDataTwoUtil and sent together
                // with that time.
                if (sleepTime == 0L) return
                val sleepRecords: List<SleepRecord> = BeSleepDataTwoUtil.getDailySleepRecords(sleepTime)
                runMain {
                    ServiceSdkCommandV2.sendSleepData(sleepRecords, sleepTime)
                }.await()
                return
            }

            "" -> {
                if (BeSleepDataTwoUtil.parseNapPacket(exBuffer) == 0) {
                    BtHelper.requestHex(byteArrayOf())
                } else {
                    BtHelper.requestHex(byteArrayOf())
                }
            }

            "" -> {
                val sleepTime = BeSleepDataTwoUtil.parseSleepDate(exBuffer)
                BtHelper.requestHex(byteArrayOf())
                // A second packet follows the plain reply. It carries two header bytes followed by
                // the encoded sleepTime.
                BtHelper.requestHex(
                    ByteUtil.concatAll(byteArrayOf(-52, 113), AizoComUtil.getTimeByte(sleepTime))
                )
            }
        }
    }

    /**
     * Reads a 32-bit packed timestamp from the bit string. The layout is 6 bits of year after
     * 2000, then 4 bits of month, 5 of day, 5 of hour, 6 of minute, and the remaining bits as
     * seconds.
     */
    fun parseBinaryTime(bytes: ByteArray): Long {
        val dateStr = bytes.bytesToBinary()

        // The Calendar starts from the current time in the default time zone, every date and time
        // field is overwritten, and milliseconds are zeroed. Month is stored 1-based and shifted
        // to Calendar's 0-based form, with 0 clamped to January. For example, year bits 24 with
        // month 3 give March 2024.
        return Calendar.getInstance().apply {
            set(Calendar.YEAR, (dateStr.substring(0, 6) /*年*/.binaryToBytes().toIntBig() + 2000))
            set(
                Calendar.MONTH,
                (dateStr.substring(6, 10) /*月*/.binaryToBytes().toIntBig() - 1).let { if (it < 0) 0 else it })
            set(Calendar.DAY_OF_MONTH, (dateStr.substring(10, 15) /*日*/.binaryToBytes().toIntBig()))
            set(Calendar.HOUR_OF_DAY, (dateStr.substring(15, 20) /*时*/.binaryToBytes().toIntBig()))
            set(Calendar.MINUTE, (dateStr.substring(20, 26) /*分*/.binaryToBytes().toIntBig()))
            set(Calendar.SECOND, (dateStr.substring(26) /*秒*/.binaryToBytes().toIntBig()))
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    }


    private suspend fun stubReply(value: ByteArray, process: Boolean = false) {
    }

    private suspend fun deviceAbout(exBuffer: ByteArray) {

        val stateFields = exBuffer.split()
        if (stateFields.size < 2)
            return

        // The second field picks the sub-handler: 1 for the switch config, 2 for watch status, 3
        // for watch info and 4 for the feature list. Each one runs on IO and is awaited before
        // returning. Any other value is ignored, and packets with fewer than two fields stop
        // earlier.
        when (stateFields[1].toIntBig()) {
            0x01 -> {
                logIx("")
                Ktx.runIo { deviceAboutSwitchConfig(exBuffer) }.await()
            }
            0x02 -> {
                logIx("")

                Ktx.runIo { deviceAboutWatchStatus(exBuffer) }.await()
            }
            0x03 -> {
                logIx("")
                Ktx.runIo { deviceAboutWatchAbout(exBuffer) }.await()
            }
            0x04 -> {
                logIx( "0x04: 设备功能配置清单")
                Ktx.runIo { deviceAboutWatchConfig(exBuffer) }.await()
            }
            else -> {

            }
        }
    }


// -----------------------
// 以下 为 各种效验
// -----------------------

/**
 * 判断数组长度是否是 multiple 的倍数
 */
private fun isLengthMultipleOf(bytes: ByteArray?, multiple: Int): Boolean {
    // A null array counts as not matching. For example, 32 bytes with multiple 16 gives true and
    // 40 bytes gives false.
    return bytes?.run { size % multiple == 0 } ?: false
}

/**
 * 判断数组中的字节是否全部等于 value，空数组视为相等
 */
fun isAllBytesEqual(bytes: ByteArray, value: Byte = -1): Boolean {
    // An empty array skips the loop and counts as equal, and the first differing byte returns
    // false. The default value -1 is the byte 0xFF.
    if (bytes.isNotEmpty()) {
        for (b in bytes) {
            if (b != value) return false
        }
    }
    return true
}
}
