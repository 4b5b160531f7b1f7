/*
 * Keeps the bound device and cached device info, and turns app calls into byte-command exchanges
 * with the ring through BtHelper. Connection calls pass straight through to BtHelper. Each query
 * builds a command, sends it inside Ktx.runIo, awaits the reply and splits it into fixed-width
 * fields, then reports through a return code or a callback. Many setters only launch a
 * package-level function of the same name in getALifeScope(), the scope that notifyUnboundDevice
 * closes. The receive functions parse notifications and forward the results to
 * ServiceSdkCommandV2, while currentDevice feeds getCurrentMac and currentMac.
 */
package com.obdevex.ringsdk.be

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.macToDevice
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.toIntBigEndian
import com.obdevex.aizo.ext.toIntSmallEndian
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.bean.DeviceSmartTouchMode
import com.obdevex.ringsdk.bean.DeviceSwitchConfig
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.OptionItem
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.bean.WatchAboutBean
import com.obdevex.ringsdk.bean.WatchStatusBean
import com.obdevex.ringsdk.bean.callback.DeviceStorageCallbackBean
import com.obdevex.ringsdk.bean.device.DeviceStorageState
import com.obdevex.ringsdk.bean.device.DeviceWorkingState
import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordParam
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.DeviceSmartTouchModeCallback
import com.obdevex.ringsdk.callback.DeviceStorageStateCallback
import com.obdevex.ringsdk.callback.ICallback
import com.obdevex.ringsdk.callback.VibrationModeCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备连接相关管理
 */
object DeviceManager : BaseManager(), DeviceRepository {

    /**
     * 绑定设备指令
     */
    fun notifyBoundDevice(deviceName: String = "", deviceMac: String, callback: BCallback) {
        // The device is stored before result(true) fires, so code reacting to the callback already
        // sees it through currentDevice and getCurrentMac. getDeviceInfo then runs in GlobalScope
        // and does not hold up the callback.
        val device = BeDevice()
        device.mac = deviceMac
        device.name = deviceName
        this.currentDevice = device
        callback.result(true)
        // 获取设备信息
        getDeviceInfo()
    }

    /**
     * 设置声音录制所有的参数
     */
    suspend fun setVoiceRecordParameters(
        speex: Int,
        samRate: Int,
        speexLevel: Int,
    ): Int {
        val b = Ktx.runIo {
            // Payload order is the one-byte speex value, then samRate, then speexLevel, both in
            // small-endian form.
            voiceRecordParametersRequest(speex, samRate, speexLevel)
        }
        val data = b.await()

        // Returns 1 only when the third reply byte is 1. Returns 2 for no reply, a reply shorter
        // than 3 bytes or any other status byte, so a reply ending in 0x01 gives 1 and one ending
        // in 0x00 gives 2.
        if (data == null || data.size < 3) {
            return 2
        }
        return if (data[2].toInt() == 1)
            1 else 2
    }

    /**
     * 去掉设备连接，回到未绑定设备的状态
     */
    fun notifyUnboundDevice() {
        // The device reference is cleared first, so getCurrentMac falls back to BtHelper.mac().
        // Then the shared launch scope and the BtHelper callbacks are released.
        currentDevice = null
        getALifeScope().close()
        BtHelper.cleanCallback()
    }

    /**
     * 删除已绑定的设备
     */
    fun delDevice() {
        // Unbonding sits inside runCatching and its exception is only logged, so a failure there
        // still reaches the disconnect below. The address comes from getCurrentMac, and when
        // macToDevice gives null nothing is unbonded.
        runCatching {
            "删除已绑定的设备".logIx()
            val device = (getCurrentMac()).macToDevice()
            device?.removeBond2()
        }.exceptionOrNull()?.logIx()
        // 断开连接
        if (BtHelper.isConnect()) {
            "断开当前蓝牙连接".logIx()
            BtHelper.disconnect()
        }
    }

    /**
     * 获取当前的mac地址id
     */
    val mac: String by lazy {
        // lazy reads readBtMac once. Later changes are not seen here.
        readBtMac() ?: ""
    }

    /**
     * 连接蓝牙
     */
    fun connect(m: String) {
        BtHelper.connect(m)
    }

    /**
     * 蓝牙是否已经连接
     */
    fun isConnect(): Boolean {
        return BtHelper.isConnect()
    }

    fun addCallback(callback: AizoDeviceConnectCallback) {
        BtHelper.addCallback(callback)
    }

    fun removeCallback(callback: AizoDeviceConnectCallback) {
        BtHelper.removeCallback(callback)
    }

    /**
     * 断开当前的蓝牙
     */
    fun disconnect() {
        BtHelper.disconnect()
    }

    /**
     * 获取已连接设备信息相关指令
     */
    fun getDeviceInfo() {
        // Each step waits through tryAwait before the next is sent, so the commands go out one at
        // a time: the battery query, then the AizoComHelp command 0x38 0x38 with sub-code 0x03,
        // then the same with 0x04.
        GlobalScope.launch {
            //电量查询
            val resultCharing = (Ktx.runIo { sendDeviceBatteryStatusQueryPkt()  }).tryAwait()
            val result3 = (Ktx.runIo { BtHelper.requestVoid(AizoComHelp.getCommod(0x38.toByte(), 0x38.toByte(), 0x03.toByte())) }).tryAwait()
            val result4 = (Ktx.runIo { BtHelper.requestVoid(AizoComHelp.getCommod(0x38.toByte(), 0x38.toByte(), 0x04.toByte())) }).tryAwait()
        }
    }

    /**
     * 获取固件更新相关参数
     */
    fun getFirmwareParams(): FirmwareParams {
        // Each field becomes an empty string when watchAbout or that field is null, so the result
        // is never null but may be all empty.
        return FirmwareParams(
            watchAbout?.terminalPlatform ?: "",
            watchAbout?.customerCode ?: "",
            watchAbout?.hwModel ?: "",
            watchAbout?.sfVersion ?: "",
            watchAbout?.resVersion ?: "",
            watchAbout?.batteryModel ?: "",
            watchAbout?.serialNumber ?: "",
            watchAbout?.reserved ?: ""
        )
    }

    /**
     * 获取设备存储状态
     */
    fun getDeviceStorageState(fileType: Int, callback: DeviceStorageStateCallback) {
        // Only swaps the arguments into the (callback, type) overload.
        getDeviceStorageState(callback, fileType)
    }

    //查询设备存储状态
    fun getDeviceStorageState(callback: DeviceStorageStateCallback,type:Int){
        GlobalScope.launch {
            /*发送查询命令AA 13（1字节type）向设备查询存储状态*/
            val bytes = Ktx.runIo {
                BtHelper.requestHex(ByteUtil.concatAll(
                    byteArrayOf(0xAA.toByte(),0x13.toByte()),
                    type.toByteSmall(1)),
                    byteArrayOf(0xAA.toByte(),0x14.toByte()))
            }.await()
            // Codes are 6 for no reply or an empty reply, 2 for a reply under 9 bytes, and 1 with
            // parsed data. 9 is the sum of the split widths 2+1+2+4.
            if(bytes==null||bytes.isEmpty()){
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=6
                    message="Device did not response"
                    data=null
                })
            }else if(bytes.size < 9){
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=2
                    message="Failed"
                    data=null
                })
            }else{
                // Layout is a 2-byte header, a 1-byte info version, 2 bytes of used capacity and 4
                // bytes of max capacity, both capacities read big-endian. For example, AA 14 01 00
                // 10 00 00 01 00 gives version 1, used 16 and max 256.
                val split = bytes.split(*intArrayOf(2,1,2,4))
                val infoVersion: Int = split[1].toIntBig()
                val usedCapacity: Int = split[2].toIntBigEndian()
                val maxCapacity: Int = split[3].toIntBigEndian()
                callback.onResult(DeviceStorageCallbackBean().apply {
                    code=1
                    message="Success"
                    data= DeviceStorageState(infoVersion , usedCapacity, maxCapacity)
                })
            }
        }
    }

    /**
     * 获取触摸信息
     */
    fun getDeviceSmartTouchMode(callback: DeviceSmartTouchModeCallback){
        GlobalScope.launch {
            val result=Ktx.runIo {
                 // The reply code is passed here as the Int 0x8203. Bytes 2 and 3 fill the first
                 // two copy arguments, and a reply under 4 bytes delivers a default
                 // DeviceSmartTouchMode instead. Both branches post the callback through runMain.
                 val byteArray = BtHelper.requestHex(byteArrayOf(0x81.toByte(),0x03),0x8203)
                if(byteArray==null||byteArray.size < 4){
                    runMain {
                        callback.deviceSmartTouch(DeviceSmartTouchMode())
                    }
                }else{
                    runMain {
                        callback.deviceSmartTouch(DeviceSmartTouchMode().copy(byteArray[2].toInt(),byteArray[3].toInt()))
                    }
                }

            }
            // The awaited value is whatever the runIo block's last runMain call returned, and it
            // is only logged.
            result.await().apply {
                logIx("触控开关和模式查询结果："+this)
            }
        }

    }
    /**
     *  设置触摸模式信息
     */
    fun setDeviceSmartTouchMode(
        info: DeviceSmartTouchMode,
        callback: BCallback
    ) {
        // The work is done by the package-level function of the same name, and this wrapper only
        // launches it in the shared life scope. The later get/set touch, SOS, vibration, name, SN
        // and ack wrappers follow the same pattern, some with callback moved to the first
        // argument.
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setDeviceSmartTouchMode(info, callback) }
        )
    }

    /**
     * 获取声音录制参数
     */
    suspend fun getVoiceRecordParameters(): VoiceRecordParam? {
        val b = Ktx.runIo {
            getVoiceRecordParametersResult()
        }
        // Pieces are a 2-byte header, a 1-byte coding mode, a 2-byte code rate, a count byte
        // data[5], count×2 option bytes, and a final level byte only when bytes remain past them.
        // With data[5]=2 and 11 bytes, list[5] holds the level. Without that extra byte, level
        // becomes 0.
        val data = b.await() ?: return null
        if (data.size < 6) {
            return null
        }
        val list = data.split(2, 1, 2, 1, data[5] * 2, if (data.size > 6 + data[5] * 2) 1 else 0)
        if (list.size < 5) {
            return null
        }
        val codingMode = list[1].toIntSmallEndian()
        val codeRate = list[2].toIntSmallEndian()
        // recordTime holds the count byte and is used below as the number of two-byte options.
        val recordTime = list[3].toIntSmallEndian()
        val level = if (list.size > 5) {
            list[5].toIntSmallEndian()
        } else {
            0
        }
        val opts =
            list[4]
        // 将二进制 转为整数数组
        if (opts.size < recordTime * 2) {
            "允许的码率字节长度不足，丢弃报文".logBx()
            return null
        }
        val codeRateOpts: ArrayList<OptionItem> = arrayListOf()
        // Entry i is bytes 2i and 2i+1 of opts, read with toIntSmallEndian and given an empty
        // label. For a count of 2 this reads bytes 0–1 and 2–3.
        for (i in 0 until recordTime) {
            val item = ByteArray(2)
            System.arraycopy(opts, i * 2, item, 0, 2)
            val value = item.toIntSmallEndian()
            codeRateOpts.add(OptionItem("", value))
        }
        return VoiceRecordParam(codingMode, codeRate, codeRateOpts, level)
    }



    /**
     * 获取触摸事件上报开关
     */
    suspend fun getTouchEventReportSwitch(): Int {
        val b = Ktx.runIo {
            getTouchEventReportSwitchResult()
        }
        val data = b.await()
        // Three outcomes: 2 for no reply or one under 3 bytes, 1 when byte 2 is 1, and 0
        // otherwise, so callers can tell a failed read from a switch that is off.
        if (data == null || data.size < 3) {
            return 2
        }
        return if (data[2].toInt() == 1) {
            1
        } else {
            0
        }
    }

    /**
     * 设置触摸事件上报开关
     */
    suspend fun setTouchEventReportSwitch(isOn: Int): Int {
        val b = Ktx.runIo {
            touchEventReportSwitchRequest(isOn)
        }
        val data = b.await()
        // Unlike the getter, a missing or short reply also returns 0, the same value as a status
        // other than 1.
        if (data == null || data.size < 3) {
            return 0
        }
        return if (data[2].toInt() == 1) {
            1
        } else {
            0
        }
    }



    /**
     * 获取触摸工作状态
     */
    fun getTouchWorkState(callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.getTouchWorkState(callback) }
        )
    }

    /**
     * 设置触摸工作状态
     */
    fun setTouchWorkState(isOn: Int, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setTouchWorkState(callback, isOn) }
        )
    }


    /**
     * 获取触摸开启休眠控制
     */
    fun getTouchSleepSwitch(callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.getTouchSleepSwitch(callback) }
        )
    }

    /**
     * 设置触摸开启休眠
     */
    fun setTouchSleepSwitch(isOn: Int, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setTouchSleepSwitch(callback, isOn) }
        )
    }

    /**
     * 获取触摸实时视频控制
     */
    fun getTouchVideoOpMode(callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.getTouchVideoOpMode(callback) }
        )
    }

    /**
     * 设置触摸实时视频控制
     */
    fun sendTouchVideoOpMode(type: Int, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.sendTouchVideoOpMode(callback, type) }
        )
    }


    /**
     * 获取震动模式
     */
    fun getVibrationMode(fileType: Int, callback: VibrationModeCallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.getVibrationMode(fileType, callback) }
        )
    }

    /**
     * 设置震动模式
     */
    fun setVibrationMode(mode: VibrationModeBean, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setVibrationMode(callback, mode) }
        )
    }


    /**
     * 设置设备序列号
     */
    fun setDeviceSn(sn: ByteArray, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setDeviceSn(callback, sn) }
        )
    }

    /**
     * 设置蓝牙名称
     */
    fun setDeviceName(name: ByteArray, callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setDeviceName(callback, name) }
        )
    }

    //设备Sos状态
    var sosState = -1

    // 界面上显示的SOS状态
    var sosViewState: SosState? = null

    /**
     * Updates both SOS fields together so the number and the enum stay in step.
     */
    private fun toSosState(state: SosState) {
        sosViewState = state
        sosState = state.ordinal
    }

    fun getSosState() {
        GlobalScope.launch {
            // Stores CLOSE if no state has been set yet, so sosState is no longer -1 after this
            // call. It then sends 81 31 with 82 41 as the second argument.
            toSosState(sosViewState ?: SosState.CLOSE)
            val result = Ktx.runIo {
                BtHelper.requestHex(
                    byteArrayOf(0x81.toByte(), 0x31.toByte()),
                    byteArrayOf(0x82.toByte(), 0x41.toByte())
                )
            }.await()
        }
    }

    /**
     * This overload goes through the package function in the life scope rather than in
     * GlobalScope.
     */
    fun getSosState(callback: ICallback) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.getSosState(callback) }
        )
    }

    fun setSosState(type: Int, callback: ICallback){
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.setSosState(callback, type) }
        )
    }


    /**
     * watchAbout is the source read by getFirmwareParams.
     */
    var watchAbout: WatchAboutBean? = null
    var wachStatus: WatchStatusBean? = null
    var watchSwitchLive: DeviceSwitchConfig? = null

    var currentDevice: BeDevice? = null

    /**
     * 当前设备工作状态通知报文, 不等报文返回
     */
    fun receiveDeviceWorkingStateNotify(data: ByteArray?) : Int {
        // Returns 1 only after a state has been passed to ServiceSdkCommandV2. Returns 0 for null,
        // fewer than 4 bytes, fewer than 3 pieces, or any exception.
        var result: Int = 0
        try {
            "收到设备工作状态通知报文（AA11）".logBx()
            if (data == null) {
                return result
            }
            if (data.size < 4) {
                return result
            }
            // Layout is a 2-byte header, a file type byte and an operate type byte, plus a 2-byte
            // big-endian percent only when there are 6 or more bytes; otherwise percent is -1. For
            // example, AA 11 02 01 00 32 gives file type 2, operate type 1 and percent 50.
            val s =
                data.split(2, 1, 1, if (data.size >= 6) 2 else 0) // 长度为1的可以改为intbig，分隔更清晰

            if (s.size < 3) {
                return result
            }
            // 解析固定长度
            val fileType = s[1].toIntBig()

            val operateType = s[2].toIntBig()
            val percent =
                if (s.size > 3) {
                    s[3].toIntBigEndian()
                } else {
                    -1
                }
            val state =
                DeviceWorkingState(fileType, operateType, percent)
            ServiceSdkCommandV2.callbackDeviceWorkingState(state)
            result = 1
        } catch (e:Exception){
            "设备工作状态通知报文（AA11）处理异常".logBx()
        }
        return result
    }

    /**
     * 发送当前设备工作状态通知应答报文
     */
    fun sendDeviceWorkingStateNotifyAck(status: Int) {
        getALifeScope().launch(
            { com.obdevex.ringsdk.be.sendDeviceWorkingStateNotifyAck(status) }
        )
    }

    /**
     * 发送设备电量信息查询报文（3901）
     */
    fun sendDeviceBatteryStatusQueryPkt() {
        "发送设备电量状态查询报文（3901）".logBx()
        // The reply is not read here. Battery values are parsed by
        // receiveDeviceBatteryStatusNotifyPkt from the 7901 notification.
        BtHelper.requestHex(byteArrayOf(0x39, 0x01))
    }

    /**
     * 收到设备的电量状态通知报文（7901）
     */
    fun receiveDeviceBatteryStatusNotifyPkt(bytes: ByteArray) {
        try {
            "收到设备电量状态通知报文（7901）".logBx()
            // After the 2-byte header, byte 2 is the percent and byte 3 is the charging flag, so
            // 79 01 55 01 gives percent 85 with charging 1. Exceptions are only logged, so a bad
            // packet sends nothing.
            if (bytes.size < 4) {
                return
            }
            val s =
                bytes.split(2, 1, 1)
            // 解析固定长度
            val isCharging = s[2].toIntBig()
            val percent = s[1].toIntBig()
            val value =
                PowerState().copy(
                    percent,
                    isCharging
                )
            ServiceSdkCommandV2.sendPowerState(value)
        } catch (e:Exception){
            "设备电量状态通知报文（7901）处理异常".logBx()
        }
    }


}

/**
 * 当前设备的mac地址：已绑定的设备，否则为蓝牙连接的设备，都没有时为空字符串
 */
fun getCurrentMac(): String = DeviceManager.currentDevice?.mac ?: BtHelper.mac() ?: ""

val currentMac: String
    @JvmName("currentMac")
    get() = getCurrentMac()
