/*
 * Turns raw response byte arrays from the device into beans: switch settings, device info, feature
 * flags and status. Each extension reads values at fixed offsets and stamps the bean with
 * getCurrentMac(). Switch, info and status results are stored in DeviceManager fields shared with
 * the rest of the SDK. The feature parser also forwards a DeviceConfig through
 * ServiceSdkCommandV2. Parse failures are logged and give null, except in watchConfigBean, which
 * always returns a bean.
 */
package com.obdevex.ringsdk.ext

import com.obdevex.aizo.ext.OtherWise
import com.obdevex.aizo.ext.Success
import com.obdevex.aizo.ext.getListStringByIndex
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toBoolean
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntDefault
import com.obdevex.aizo.ext.toMac
import com.obdevex.aizo.ext.tryParse
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.DeviceSwitchConfig
import com.obdevex.ringsdk.bean.WatchAboutBean
import com.obdevex.ringsdk.bean.WatchConfigBean
import com.obdevex.ringsdk.bean.WatchStatusBean

//一般是获得第index个元素,但是用try包一下,fallback 是默认值
private fun <T> ByteArray.getByte(index: Int, fallback: T, mapper: (Byte) -> T) = try {
    mapper(this[index])
} catch (e: Throwable) {
    fallback
}


/**
 * List.get throws for an index past the end or below zero, and that case returns defalt; for a
 * six-entry list, index 9 yields defalt.
 */
fun getListStringByIndex(stringList: List<String>, i: Int, defalt: String): String {
    return try {
        stringList.get(i)
    } catch (e: Throwable) {
        defalt
    }
}

/**
 * Returns null for a null array or one shorter than 17 bytes; otherwise builds a
 * DeviceSwitchConfig, publishes it to DeviceManager.watchSwitchLive and returns it, while any
 * exception is logged and gives null.
 */
fun ByteArray?.switch(): DeviceSwitchConfig? {

    if (this == null) return null
    if (this.size < 17) return null
    return try {
        // The five split arguments add up to 17, so an array of exactly 17 bytes uses the short
        // layout; any longer array uses nine arguments adding up to 21, with four extra one-byte
        // entries.
        val ext = if (size == 17) Success(this.split(3, 3, 4, 1, 6)) else OtherWise
        val list = when (ext) {
            is Success -> ext.data
            OtherWise -> this.split(
                3,
                3,
                4,
                1,
                6,
                1,
                1,
                1,
                1
            )
        }
        // Indices 1 to 4 are read unguarded below, so fewer than five pieces means no usable
        // config.
        if (list.size < 5) {
            return null
        }
        val config = DeviceSwitchConfig()
        config.mac = getCurrentMac()
        // The second piece holds volume, brightness and screen-off time as single bytes;
        // Byte.toInt keeps the sign, so 0xC8 reads as -56.
        config.volume = list[1][0].toInt()
        config.brightness = list[1][1].toInt()
        config.screenOfftime = list[1][2].toInt()
        config.switchConfig = list[2].toIntBig()
        config.heartRateWarning = list[3].toIntBig()
        config.timeStamp = AizoComUtil.getTimeLong(list[4])
        // Indices 5 to 8 exist only in the longer layout; for a 17-byte array each read throws and
        // falls back, giving contactCount 10 and 0 for the other three.
        config.contactCount = try {
            list[5].toIntBig()
        } catch (e: Throwable) {
            10
        }
        config.heartRateInterval = try {
            list[6].toIntBig()
        } catch (e: Throwable) {
            0
        }
        config.internalDialNum = try {
            list[7].toIntBig()
        } catch (e: Throwable) {
            0
        }
        config.installDialNum = try {
            list[8].toIntBig()
        } catch (e: Throwable) {
            0
        }
        // These read raw offsets 21 and 22 of the array, past the 21 bytes the long layout covers;
        // a missing byte leaves targetService 0 and dataStorageDays 1.
        var targetService: Byte = 0x00
        try {
            targetService = this[21]
        } catch (e: Throwable) {
        }
        config.targetService = targetService.toInt() //配置中的专属设备
        var dataStorageDays: Byte = 0x01
        try {
            dataStorageDays = this[22]
        } catch (e: Throwable) {
        }
        config.dataStorageDays = dataStorageDays.toInt()



        // Assigned only once every field is set, so a failed parse leaves the previous value in
        // place.
        DeviceManager.watchSwitchLive = config

        logIx("手表config:$config")
        config
    } catch (e: Throwable) {
        logIx("解析手表开关配置失败")
        logIx(e)
        null
    }
}

/**
 * Skips the first three bytes, reads offsets 3 to 17 as single bytes, then decodes the rest as
 * UTF-8 text split on ';'. Any failure is logged and gives null, leaving DeviceManager.watchAbout
 * unchanged.
 */
fun ByteArray?.watchAboutBean(): WatchAboutBean? {
    if (this == null) return null
    val bean = WatchAboutBean()
    bean.mac = getCurrentMac()
    return try {
        //再解析数据
        bean.bleVersion = this[3]
        bean.dialShape = this[4]//表盘形状
        bean.wifiEnable = this[5]
        bean.watchType = this[6]
        bean.location = this[7]
        bean.sensor = this[8]
        bean.presss = this[9]
        bean.humidity = this[10]//湿度
        bean.weather = this[11]
        bean.screeen = this[12]
        bean.tCard = this[13]
        bean.alarm = this[14]
        bean.timerSwitch = this[15]
        bean.audio = this[16]
        bean.positioningMode = this[17]

        // copyOfRange throws if the array is shorter than 18 bytes, which lands in the catch
        // below.
        val rest = this.copyOfRange(18, this.size)

        val list =
            String(rest, 0, this.size - 18, Charsets.UTF_8).split(";")
        // The first five text entries are required; text "A;B;C;D;E" fills these and leaves every
        // later field at its fallback, such as hwModel "H02" and dialThumb "180X180".
        bean.targetedMarket = list[0]
        bean.terminalPlatform = list[1]
        bean.displayScreen = list[2]
        bean.sfVersion = list[3]
        bean.hwVersion = list[4]

        if (list.size < 6) {
            bean.hwModel = "H02"
        } else {
            bean.hwModel = list[5]
        }

        // Entries 5 to 15 are optional, each with its own fallback; bleType and chipType pass
        // through toIntDefault with 1.
        bean.hwModel = getListStringByIndex(list, 5, "H02") //硬件型号
        bean.resVersion = getListStringByIndex(list, 6, "")
        bean.reserved = getListStringByIndex(list, 7, "") //保留
        bean.uiSystemVer = getListStringByIndex(list, 8, "") //UI系统版本
        bean.customerCode = getListStringByIndex(list, 9, "") //客户码
        bean.batteryModel = getListStringByIndex(list, 10, "") //电池型号
        bean.serialNumber = getListStringByIndex(list, 11, "") //序列号
        bean.bleType = getListStringByIndex(list, 12, "").toIntDefault(1) //标准蓝牙还是自定义蓝牙通信
        bean.chipType = getListStringByIndex(list, 13, "").toIntDefault(1)
        bean.beMac = getListStringByIndex(list, 14, "").toMac() //设备真实mac
        bean.dialThumb = getListStringByIndex(list, 15, "180X180") //设备表盘图片尺寸

        logIx("手表信息=$bean")
        DeviceManager.watchAbout = bean
        bean
    } catch (e: Throwable) {
        logIx("手表详情失败")
        e.printStackTrace()
        null
    }
}

/**
 * Always returns a WatchConfigBean: a null array gives a bean with only mac set. An exception
 * keeps the fields read before it, skips sendDeviceConfig and is only logged.
 */
fun ByteArray?.watchConfigBean() = WatchConfigBean().apply {
    mac = getCurrentMac()
    if (this@watchConfigBean == null) return@apply
    try {
        // Offsets 3 to 29 are read without fallback, so an array shorter than 30 bytes stops here
        // and no DeviceConfig is sent.
        alarm = this@watchConfigBean[3].toBoolean() //闹钟
        sedentary = this@watchConfigBean[4].toBoolean()//久坐
        drinkWater = this@watchConfigBean[5].toBoolean()//喝水
        medicine = this@watchConfigBean[6].toBoolean()//吃药
        incomingCall = this@watchConfigBean[7].toBoolean()//来电
        isNotifyMsg = this@watchConfigBean[8].toBoolean()//消息通知
        findWatch = this@watchConfigBean[9].toBoolean()//找手表
        findPhone = this@watchConfigBean[10].toBoolean()//找手机
        ota = this@watchConfigBean[11].toBoolean()//ota升级
        dial = this@watchConfigBean[12].toBoolean()//表盘
        customDial = this@watchConfigBean[13].toBoolean()//自定义表盘
        customCard = this@watchConfigBean[14].toBoolean()//自定义卡片
        heart = this@watchConfigBean[15].toBoolean()//心率
        sleep = this@watchConfigBean[16].toBoolean()//睡眠
        dayActivityTarget = this@watchConfigBean[17].toBoolean()
        daySportTarget = this@watchConfigBean[18].toBoolean()//每日目标
        sportSynchronize = this@watchConfigBean[19].toBoolean()//运动同步
        timeSet = this@watchConfigBean[20].toBoolean()
        tempSet = this@watchConfigBean[21].toBoolean()
        language = this@watchConfigBean[22].toBoolean() //语言
        music = this@watchConfigBean[23].toBoolean()//音乐
        musicControl = this@watchConfigBean[24].toBoolean()//音乐远程控制
        takePhoto = this@watchConfigBean[25].toBoolean()//拍照
        alexa = this@watchConfigBean[26].toBoolean()
        weather = this@watchConfigBean[27].toBoolean()//天气
        contact = this@watchConfigBean[28].toBoolean()//通讯录支持
        dialNumber = this@watchConfigBean[29].toBoolean()

        // From offset 30 on, each byte has its own fallback, so shorter arrays still parse and
        // reach sendDeviceConfig.
        dialType = try {
            this@watchConfigBean[30]
        } catch (e: Throwable) {
            1
        }

        // 只接受 1..3,否则默认为 3
        otaType = try {
            // Byte comparison is signed, so 0x80 to 0xFF are negative and become 3 just as 0 does.
            val type = this@watchConfigBean[31]
            if (type > 0 && type <= 3) {
                type
            } else {
                3
            }
        } catch (e: Throwable) {
            3
        }

        isHeartRateSupport  = try {
            this@watchConfigBean[32].toBoolean()
        } catch (e: Throwable) {
            false
        }
        // Each of these falls back when the array ends early; a 45-byte array fills offsets up to
        // 44, and later fields take their fallbacks, such as sosTriggerMode 1 and
        // supportTouchSleep 1.
        isTouchSet = this@watchConfigBean.getByte(33, 0) { it.toInt() }
        heartRateMonitoring = this@watchConfigBean.getByte(34, 0) { it.toInt() }
        sleepMonitoring = this@watchConfigBean.getByte(35, 1) { it.toInt() }
        pressureMonitoring = this@watchConfigBean.getByte(36, 1) { it.toInt() }
        bloodOxygenMonitoring = this@watchConfigBean.getByte(37, 0) { it.toInt() }
        bloodSugarMonitoring = this@watchConfigBean.getByte(38, 0) { it.toInt() }
        bloodPressureMonitoring = this@watchConfigBean.getByte(39, 0) { it.toInt() }
        temperatureMonitoring = this@watchConfigBean.getByte(40, 0) { it.toInt() }
        ecgMonitoring = this@watchConfigBean.getByte(41, 0) { it.toInt() }
        menstrualMonitoring = this@watchConfigBean.getByte(42, 0) { it.toInt() }
        breatheMonitoring = this@watchConfigBean.getByte(43, 0) { it.toInt() }
        supportSos = this@watchConfigBean.getByte(44, 0) { it.toInt() }
        supportNoDisturbInSleepSet = this@watchConfigBean.getByte(45, 0) { it.toInt() }
        supportAutoMeasureIntervalSet = this@watchConfigBean.getByte(46, 0) { it.toInt() }
        supportWakeupByGesture = this@watchConfigBean.getByte(47, 0) { it.toInt() }
        sosTriggerMode = this@watchConfigBean.getByte(48, 1) { it.toInt() }
        configTouchSleepDelay = this@watchConfigBean.getByte(49, 0) { it.toInt() }
        configTouchVideoMode = this@watchConfigBean.getByte(50, 0) { it.toInt() }
        myCare =  this@watchConfigBean.getByte(51, 0) { it.toInt() }
        supportTouchBrowsingMode = this@watchConfigBean.getByte(52, 0) { it.toInt() }
        boayFatMonitoring = this@watchConfigBean.getByte(53, 0) { it.toInt() }
        vibrate = this@watchConfigBean.getByte(56, 0) { it.toInt() }
        moodMonitoring = this@watchConfigBean.getByte(57, 0) { it.toInt() }
        lanterns = this@watchConfigBean.getByte(58, 0) { it.toInt() }
        supportTouchSleep = this@watchConfigBean.getByte(59, 1) { it.toInt() }
        supportPhilipsSleep = this@watchConfigBean.getByte(60, 0) { it.toInt() }
        supportGestureControl = this@watchConfigBean.getByte(61, 0) { it.toInt() }
        sportVersion = this@watchConfigBean.getByte(62, 1) { it.toInt() }
        supportVoiceRecord = this@watchConfigBean.getByte(63, 0) { it.toInt() }
        supportUltraviolet = this@watchConfigBean.getByte(64, 0) { it.toInt() }
        logIx("设备配置信息=$this")

        // DeviceConfig.copy gets its arguments by position, so their order must match its
        // parameters; moving one would swap values without a compile error. isNotifyMsg is passed
        // as 1 or 0.
        ServiceSdkCommandV2.sendDeviceConfig(
            DeviceConfig().copy(
                this.heartRateMonitoring,
                this.bloodOxygenMonitoring,
                this.temperatureMonitoring,
                this.sleepMonitoring,
                this.pressureMonitoring,
                this.bloodSugarMonitoring,
                this.bloodPressureMonitoring,
                this.ecgMonitoring,
                this.boayFatMonitoring,
                this.breatheMonitoring,
                this.moodMonitoring,
                this.isHeartRateSupport,
                this.isTouchSet,
                this.supportWakeupByGesture,
                this.supportSos,
                this.sosTriggerMode,
                this.vibrate,
                if (this.isNotifyMsg) 1 else 0,
                this.sportVersion,
                this.supportVoiceRecord,
                this.supportUltraviolet,
                this.myCare
            )
        )
    } catch (e: Throwable) {
        logIx("手表配置失败")
        e.printStackTrace()
    }

}

/**
 * Wraps the body in tryParse; the battery level comes from offset 3 and the working mode from
 * offset 4, and the bean is stored in DeviceManager.wachStatus before it is returned.
 */
fun ByteArray?.watchStatusBean() = this.tryParse {
    val bean = WatchStatusBean()
    bean.electricity = it[3].toInt() //手表电量
    bean.workingMode = it[4].toInt()
    DeviceManager.wachStatus = bean
    bean
}
