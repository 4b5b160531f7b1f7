/*
 * Decodes the raw byte payloads a watch sends over BLE into the SDK's result and bean objects, one
 * parser per kind of reply: configuration, status, alarms, switches, steps, dials, sleep,
 * reminders, device info and auth. Most readers share one pattern: read fixed offsets or cut the
 * array with split into fields, then convert each field with toIntBig, toBoolean or a UTF-8
 * decode. Failures are caught inside each parser, so callers get null, a partly filled object or a
 * default object instead of an exception. Several parsers go through tryParse, and the alarm and
 * reminder parsers also use the Success/OtherWise result types. The parsers share no state, so
 * they can be called in any order.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.result.AuthBtResult
import com.obdevex.aizo.sdk.bean.AlarmClock
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.bean.DrinkRemind
import com.obdevex.aizo.sdk.bean.MedicationRemind
import com.obdevex.aizo.sdk.bean.SitRemind
import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.StepInfo
import com.obdevex.aizo.sdk.result.DeviceStatus
import com.obdevex.aizo.sdk.result.SwitchConfig
import com.obdevex.aizo.sdk.result.WatchAbout
import com.obdevex.aizo.sdk.result.WatchConfig
import com.obdevex.aizo.util.AizoComUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Null input yields an all-default WatchConfig rather than null. Bytes 3 to 29 are read directly,
 * so a short array throws partway, the exception is logged, and the fields set before that point
 * are kept. Bytes 30 to 43 go through getByte, so a payload that ends early still gets a fallback
 * for each of them.
 */
fun config(bs: ByteArray?): WatchConfig? {
    if (bs == null) return WatchConfig()
    return WatchConfig().apply {
        try {
            alarm = bs[3].toBoolean()
            sedentary = bs[4].toBoolean()
            drinkWater = bs[5].toBoolean()
            medicine = bs[6].toBoolean()
            incomingCall = bs[7].toBoolean()
            notifyMsg = bs[8].toBoolean()
            findWatch = bs[9].toBoolean()
            findPhone = bs[10].toBoolean()
            ota = bs[11].toBoolean()
            dial = bs[12].toBoolean()
            customDial = bs[13].toBoolean()
            customCard = bs[14].toBoolean()
            heart = bs[15].toBoolean()
            sleep = bs[16].toBoolean()
            dayActivityTarget = bs[17].toBoolean()
            daySportTarget = bs[18].toBoolean()
            sportSynchronize = bs[19].toBoolean()
            timeSet = bs[20].toBoolean()
            tempSet = bs[21].toBoolean()
            language = bs[22].toBoolean()
            music = bs[23].toBoolean()
            musicControl = bs[24].toBoolean()
            takePhoto = bs[25].toBoolean()
            alexa = bs[26].toBoolean()
            weather = bs[27].toBoolean()
            contact = bs[28].toBoolean()
            dialNumber = bs[29].toBoolean()
            // Each getByte fallback applies only to its own byte, so a 32-byte payload keeps
            // dialType from byte 30 and gets 3 for otaType.
            dialType = getByte(bs, 30, 1) { b -> b }
            otaType = getByte(bs, 31, 3) { b -> b }
            heartRateSupport = getByte(bs, 32, false) { b -> b.toBoolean() }
            touchSet = getByte(bs, 33, false) { b -> b.toBoolean() }
            heartRateMonitoring = getByte(bs, 34, 0) { b -> b.toInt() }
            sleepMonitoring = getByte(bs, 35, 1) { b -> b.toInt() }
            pressureMonitoring = getByte(bs, 36, 1) { b -> b.toInt() }
            bloodOxygenMonitoring = getByte(bs, 37, 0) { b -> b.toInt() }
            bloodSugarMonitoring = getByte(bs, 38, 0) { b -> b.toInt() }
            bloodPressureMonitoring = getByte(bs, 39, 0) { b -> b.toInt() }
            temperatureMonitoring = getByte(bs, 40, 0) { b -> b.toInt() }
            ecgMonitoring = getByte(bs, 41, 0) { b -> b.toInt() }
            menstrualMonitoring = getByte(bs, 42, 0) { b -> b.toInt() }
            breatheMonitoring = getByte(bs, 43, 0) { b -> b.toInt() }
        } catch (e: Throwable) {
            alog(e)
        }
    }
}

/**
 * 帮助取byte
 */
private fun <T> getByte(bs: ByteArray, index: Int, fallback: T, mapper: (Byte) -> T): T {
    // The fallback is returned when the index is out of range or the mapper throws.
    val result = try {
        mapper.invoke(bs[index])
    } catch (e: Throwable) {
        fallback
    }
    return result
}

/**
 * 设备信息
 */
fun status(bs: ByteArray?): DeviceStatus? {
    // Offsets 0 to 2 are skipped; byte 3 is stored as electricity and byte 4 as workingMode.
    return bs.tryParse {
        DeviceStatus().apply {
            electricity = it[3].toInt()
            workingMode = it[4].toInt()
        }
    }
}

/**
 * 闹钟
 */
fun alarmClock(bs: ByteArray?, mac: String): List<AlarmClock>? {
    return bs.tryParse {
        ArrayList<AlarmClock>().apply {
            //有效内容
            val available = it.size > 8
            if (available) {
                // Split into 2, 6 and the remaining bytes; index 2 is the record area after the
                // header.
                val bts = bs.split(2, 6, it.size - 8)[2]
                // Each alarm is a fixed 38-byte record: id, duration, week mask, hour, minute, on
                // flag, then a 32-byte name. Trailing bytes that do not fill a whole record are
                // ignored, so 80 bytes give 2 alarms.
                val count = bts.size / 38
                for (i in 0 until count) {
                    val btss = ByteArray(38)
                    System.arraycopy(bts, i * 38, btss, 0, 38)
                    val alarm = AlarmClock()
                    val list = btss.split(1, 1, 1, 1, 1, 1, 32)
                    alarm.alarmId = list[0].toIntBig()
                    alarm.duration = list[1].toIntBig()
                    val week = list[2].toIntBig()
                    // A week byte from 128 to 255 has eight binary digits, so the top bit is set
                    // and cycle becomes 0. For example, 0x80 gives "10000000" and cycle 0, while
                    // 0x7F (127) is kept as 127.
                    alarm.cycle = when (Integer.toBinaryString(week).length == 8) {
                        true -> 0
                        else -> week
                    }
                    val hour = list[3].toIntBig()
                    val min = list[4].toIntBig()
                    // Stored as minutes since midnight, so 07:30 becomes 7 * 60 + 30 = 450.
                    alarm.time = hour * 60 + min
                    alarm.isOpen = list[5].toIntBig() == 1
                    alarm.name = list[6].unicodeDecodeBig()
                    alarm.mac = mac
                    add(alarm)
                }
                Success(Unit)
            } else OtherWise
        }
    }
}

fun switch(bs: ByteArray?): SwitchConfig? {
    if (bs == null) return null
    // At least 17 bytes are required.
    if (bs.size < 17) return null
    try {
        val list = when {
            // An array of exactly 17 bytes holds just the five base fields (3 + 3 + 4 + 1 + 6).
            // Longer arrays are also cut for four single-byte extras.
            bs.size == 17 -> bs.split(3, 3, 4, 1, 6)
            else -> bs.split(3, 3, 4, 1, 6, 1, 1, 1, 1)
        }
        if (list.size < 5) return null
        return SwitchConfig().apply {
            // The second 3-byte part holds volume, brightness and screen-off time, in that order.
            val cfg = list[1]
            volume = cfg[0].toInt()
            brightness = cfg[1].toInt()
            screenOfftime = cfg[2].toInt()
            switchConfig = list[2].toIntBig()
            heartRateWarning = list[3].toIntBig()
            // The 6-byte part is turned into the timestamp by AizoComUtil.getTimeLong.
            timeStamp = AizoComUtil.getTimeLong(list[4])
            // Each extra field is read in its own try, so a payload without the extra bytes gets
            // 10 contacts and 0 for the other three instead of failing.
            contactCount = try {
                list[5].toIntBig()
            } catch (e: Throwable) {
                10
            }
            heartRateInterval = try {
                list[6].toIntBig()
            } catch (e: Throwable) {
                0
            }
            internalDialNum = try {
                list[7].toIntBig()
            } catch (e: Throwable) {
                0
            }
            installDialNum = try {
                list[8].toIntBig()
            } catch (e: Throwable) {
                0
            }
        }
    } catch (e: Throwable) {
        alogB("解析手表开关配置失败")
        alog(e)
    }
    // Reached only after an exception, because the success path returns from inside the try.
    return null
}

/**
 * 步数
 */
fun stepInfo(bs: ByteArray?): StepInfo? {
    // Fields are a 2-byte header, a 6-byte time, then calories, steps and distance in 4 bytes
    // each; if fewer than 5 parts come back, null is returned.
    val list = bs.split(2, 6, 4, 4, 4)
    return if (list.size < 5) null else StepInfo(
        timeStamp = AizoComUtil.getTimeLong(list[1]),
        cal = list[2].toIntBig(),
        step = list[3].toIntBig(),
        distance = list[4].toIntBig() / 100
    )
}

/**
 * 所有表盘
 */
fun allDialsBean(bs: ByteArray?, mac: String): CurrentDials? {
    return bs.tryParse {
        CurrentDials(mac).apply {
            // The first 16 bytes are decoded as UTF-8 for the dial id, byte 16 sets watchLocal and
            // byte 17 sets isCurrent. A shorter array throws, which is left to tryParse.
            dialId = bs!!.copyOfRange(0, 16).toString(Charsets.UTF_8)
            watchLocal = it[16].toInt() == 1
            isCurrent = it[17].toInt() == 1
        }
    }
}

/**
 * 当前表盘
 */
fun currentDialsBean(bs: ByteArray?, mac: String): CurrentDials? {
    return bs.tryParse {
        CurrentDials(mac).apply {
            isCurrent = it[0].toInt() == 1
            // Unlike allDialsBean, the flag comes first and the id is every byte after it.
            dialId = bs!!.copyOfRange(1, bs.size).toString(Charsets.UTF_8)
        }
    }
}

/**
 * 睡眠详情
 */
fun sleepDetail(bs: ByteArray?, mac: String): SleepDetail? {
    if (bs != null && bs.size >= 8) {
        // Two 4-byte words: the first holds the date and the second holds the minute offset, flag
        // and mode.
        val body = bs.split(4, 4)
        if (body.size < 2) return null
        try {
            val binaryDay = body[0].toBinaryString()
            val binaryStatus = body[1].toBinaryString()
            val calendar = Calendar.getInstance()
            // Reading the first word's binary string: positions 1 to 6 give the year as an offset
            // from 2000, 7 to 10 the month and 11 to 15 the day. The month has 1 subtracted
            // because Calendar months start at 0.
            val yearBinary = binaryDay.substring(1, 7)
            calendar.set(Calendar.YEAR, yearBinary.binaryToBytes().toIntBig() + 2000)
            val monthBinary = binaryDay.substring(7, 11)
            calendar.set(Calendar.MONTH, monthBinary.binaryToBytes().toIntBig() - 1)
            val dayBinary = binaryDay.substring(11, 16)
            calendar.set(Calendar.DATE, dayBinary.binaryToBytes().toIntBig())
            //清零
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val dateOffsetBinary = binaryStatus.substring(0, 16)
            // The first 16 positions of the second word are minutes after midnight, so 90 gives
            // 01:30 on that day. Calendar.add rolls into the next day past 1440.
            calendar.add(Calendar.MINUTE, dateOffsetBinary.binaryToBytes().toIntBig())
            return SleepDetail().apply {
                timeMillis = calendar.timeInMillis
                this.mac = mac
                // Mode comes from the last four positions (28 to 31) and the flag from position
                // 27. A binary string shorter than 32 characters throws here, and the catch turns
                // that into null.
                val modeBinary = binaryStatus.substring(28, 32)
                mode = modeBinary.binaryToBytes().toIntBig()
                val flagBinary = binaryStatus.substring(27, 28)
                flag = flagBinary.binaryToBytes().toIntBig()
            }
        } catch (e: Throwable) {
            alog(e)
        }
    }
    return null
}

/**
 * 喝水 提醒
 */
fun drinkWater(bs: ByteArray?, mac: String): DrinkRemind? {
    return bs.tryParse {
        val parsed = when {
            it.size > 2 -> Success(DrinkRemind().apply {
                // The layout is a 2-byte header, then start hour, start minute, end hour, end
                // minute, the do-not-disturb byte and the on byte. Times are minutes since
                // midnight, so 22:00 is 1320.
                val drinList = bs.split(2, 1, 1, 1, 1, 1, 1)
                this.mac = mac
                startTime = drinList[1].toIntBig() * 60 + drinList[2].toIntBig()
                endTime = drinList[3].toIntBig() * 60 + drinList[4].toIntBig()
                isOpen = drinList[6].toIntBig() == 1
                isNotDisturb = drinList[5].toIntBig() == 1
            })
            else -> OtherWise
        }
        // Unwraps the result so the caller sees either the reminder or null when the payload is 2
        // bytes or less.
        when (parsed) {
            is Success -> parsed.data
            OtherWise -> null
        }
    }
}

/**
 * 久坐 提醒
 */
fun sitRemind(bs: ByteArray?, mac: String): SitRemind? {
    return bs.tryParse {
        val parsed = when {
            it.size > 2 -> Success(SitRemind(mac).apply {
                // Same 2 + six single-byte layout and minute arithmetic as drinkWater, with the
                // mac passed to the constructor.
                val sitList = bs.split(2, 1, 1, 1, 1, 1, 1)
                startTime = sitList[1].toIntBig() * 60 + sitList[2].toIntBig()
                endTime = sitList[3].toIntBig() * 60 + sitList[4].toIntBig()
                isOpen = sitList[6].toIntBig() == 1
                isNotDisturb = sitList[5].toIntBig() == 1
            })
            else -> OtherWise
        }
        when (parsed) {
            is Success -> parsed.data
            OtherWise -> null
        }
    }
}

/**
 * Any index outside the list, including a negative one, returns the given default.
 */
fun getListStringByIndex(stringList: List<String>, i: Int, defalt: String): String {
    val result = try {
        stringList[i]
    } catch (e: Throwable) {
        defalt
    }
    return result
}

fun about(bs: ByteArray?): WatchAbout? {
    if (bs == null) return null
    val result = WatchAbout()
    try {
        // Bytes 3 to 17 are single-byte capability values. From byte 18 on, the payload is a
        // semicolon-separated UTF-8 string.
        result.bleVersion = bs[3].toInt()
        result.dialShape = bs[4].toInt()
        result.wifiEnable = bs[5].toInt()
        result.watchType = bs[6].toInt()
        result.location = bs[7].toInt()
        result.sensor = bs[8].toInt()
        result.presss = bs[9].toInt()
        result.humidity = bs[10].toInt()
        result.weather = bs[11].toInt()
        result.screeen = bs[12].toInt()
        result.tCard = bs[13].toInt()
        result.alarm = bs[14].toInt()
        result.timerSwitch = bs[15].toInt()
        result.audio = bs[16].toInt()
        result.positioningMode = bs[17].toInt()

        val valueBs = bs.copyOfRange(18, bs.size)
        val valueStr = String(valueBs, 0, valueBs.size, Charsets.UTF_8)
        val valueList = valueStr.split(";")
        // Entries 0 to 4 are required; fewer than five entries throws, and the catch makes the
        // whole result null.
        result.targetedMarket = valueList[0]
        result.terminalPlatform = valueList[1]
        result.displayScreen = valueList[2]
        result.sfVersion = valueList[3]
        result.hwVersion = valueList[4]

        if (valueList.size < 6) {
            result.hwModel = "H02"
        } else {
            result.hwModel = valueList[5]
        }
        // From entry 5 on, a missing entry falls back to a default: "H02" for the model, "" for
        // most strings, 1 passed to toIntDefault for bleType and chipType, and "180x180" for
        // dialThumb.
        result.hwModel = getListStringByIndex(valueList, 5, "H02")
        result.resVersion = getListStringByIndex(valueList, 6, "")
        result.reserved = getListStringByIndex(valueList, 7, "")
        result.uiSystemVer = getListStringByIndex(valueList, 8, "")
        result.customerCode = getListStringByIndex(valueList, 9, "")
        result.batteryModel = getListStringByIndex(valueList, 10, "")
        result.serialNumber = getListStringByIndex(valueList, 11, "")
        result.bleType = with(getListStringByIndex(valueList, 12, "")) {
            toIntDefault(1)
        }
        result.chipType = with(getListStringByIndex(valueList, 13, "")) {
            toIntDefault(1)
        }
        // Entry 14 is converted with toMac.
        result.beMac = with(getListStringByIndex(valueList, 14, "")) {
            toMac()
        }
        result.dialThumb = getListStringByIndex(valueList, 15, "180x180")
    } catch (e: Throwable) {
        alog(e)
        return null
    }
    return result
}

/**
 * auth
 */
fun authBean(bs: ByteArray?): AuthBtResult? {
    if (bs == null) return null
    if (bs.size < 3) return null
    try {
        // Byte 2 is the private type and everything from byte 3 on is a semicolon-separated UTF-8
        // string. A string with fewer than two entries throws on swVersion and yields null.
        val valueBs = bs.copyOfRange(3, bs.size)
        val valueStr = String(valueBs, 0, valueBs.size, Charsets.UTF_8)
        val privateType: Byte = bs[2]
        val valueList = valueStr.split(";")
        val logo = valueList[0]
        val swVersion = valueList[1]
        // A missing or non-numeric third entry gives -1 instead of failing the whole result.
        val interfaceVer = try {
            valueList[2].toInt()
        } catch (e: Throwable) {
            -1
        }
        // The software version is uppercased with the default locale, and the third constructor
        // argument is always 0.
        return AuthBtResult(logo, swVersion.uppercase(Locale.getDefault()), 0, privateType.toInt(), interfaceVer)
    } catch (e: Throwable) {
        alog(e)
    }
    return null
}

/**
 * Appends one reminder time, as minutes since midnight, to the list. For example, hour 8 and
 * minute 15 add 495. If the hour or the minute is 0xff, the slot is skipped and nothing is added.
 */
private fun getRmainMin(list: MutableList<Int>, bs1: ByteArray, bs2: ByteArray) {
    //无提醒
    val h1 = bs1.toIntBig()
    val m1 = bs2.toIntBig()
    if (h1 == 0xff || m1 == 0xff) OtherWise else Success(list.add(h1 * 60 + m1))
}

/**
 * 服药提醒
 */
fun medicationRemind(bs: ByteArray?, mac: String): List<MedicationRemind>? {
    return bs.tryParse {
        val result = ArrayList<MedicationRemind>()
        //有效内容
        val available = it.size > 2
        if (available) {
            // After the 2-byte header, records are fixed 44-byte blocks. Leftover bytes that do
            // not fill a whole block are ignored.
            val bts = bs.split(2, it.size - 2)[1]
            val count = bts.size / 44
            for (i in 0 until count) {
                val btss = ByteArray(44)
                System.arraycopy(bts, i * 44, btss, 0, 44)
                val remindMedication = MedicationRemind()
                // The block layout is the id, five hour/minute pairs, a week byte, then a 32-byte
                // name.
                val list = btss.split(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 32)
                remindMedication.remianId = list[0].toIntBig()
                val remindMin: MutableList<Int> = ArrayList()
                getRmainMin(remindMin, list[1], list[2])
                getRmainMin(remindMin, list[3], list[4])
                getRmainMin(remindMin, list[5], list[6])
                getRmainMin(remindMin, list[7], list[8])
                getRmainMin(remindMin, list[9], list[10])
                // Empty slots are dropped, so the list may hold zero to five times; they are
                // sorted ascending no matter what order the slots were in.
                if (remindMin.isNotEmpty()) {
                    remindMin.sort()
                }
                remindMedication.remindTime = remindMin
                val week = list[11].toIntBig()
                // Same week rule as alarmClock: any value from 128 to 255 becomes cycle 0.
                remindMedication.cycle = when (Integer.toBinaryString(week).length == 8) {
                    true -> 0
                    else -> week
                }
                remindMedication.medicationName = list[12].unicodeDecodeBig()
                remindMedication.mac = mac
                result.add(remindMedication)
            }
            Success(Unit)
        } else OtherWise
        // The list is returned even when the payload is too short, in which case it is empty.
        result
    }
}
