/*
 * Sends vibration and health-warning commands to the ring over Bluetooth and parses its replies.
 * Each call builds a byte command that starts with a two-byte opcode. It passes that command, with
 * the expected reply prefix, to BtHelper.requestHex inside Ktx.runIo, then suspends on tryAwait. A
 * null reply is treated as failure or as an empty list. Alarm calls are passed on to AlarmHelper,
 * and the object holds no request state, so calls need no particular order.
 */
package com.obdevex.ringsdk.vibrate

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.bean.VibrateToggleModel
import com.obdevex.ringsdk.bean.VibrateWainingModel
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.ext.toByteArray

object VibrateManager {
    /**
     * Event-type codes run from 1 to 6 and are declared var, so any caller can change them for
     * every user of the object.
     */
    var VIBRATE_TYPE_APP_EVENT = 1

    var VIBRATE_TYPE_HEALTH_EVENT = 2

    /**
     * 提醒Alarm事件
     */
    var VIBRATE_TYPE_ALARM_EVENT = 3

    /**
     * 来电事件
     */
    var VIBRATE_TYPE_CALLIN_EVENT = 4

    var VIBRATE_TYPE_NOTIFICATION_EVENT = 5

    var VIBRATE_TYPE_CARE_EVENT = 6

    /**
     * 来电事件
     */
    suspend fun callEvent(type: Int) {
        // Command 0x10 0x08 carries the type as one byte; the outcome is only logged, so callers
        // cannot tell success from failure.
        Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x10, 0x08, type.toByte()), byteArrayOf(0x11, 0x08),) }.tryAwait()?.let {
            logBx("来电事件发送成功")
        } ?: logBx("来电事件发送失败")
    }

    /**
     * 获取闹钟列表
     */
    suspend fun getAllAlarm() = AlarmHelper.getAllAlarm()

    /**
     * 获取预警信息
     */
    suspend fun getWaining(type: Int): MutableList<VibrateWainingModel> {
        val result = mutableListOf<VibrateWainingModel>()
        val check = Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x16, 0x14, type.toByte()), byteArrayOf(0x16, 0x24)) }.tryAwait()
        // The reply is read as two header bytes, one skipped byte, then the payload; a reply of
        // three bytes or fewer gives an empty list.
        check?.takeIf { it.size > 3 }?.split(2, 1, check.size - 3)?.let {
            // Each warning entry takes 8 bytes. A 19-byte reply leaves 16 payload bytes, which
            // gives 2 entries, and any leftover bytes short of 8 are dropped.
            val groupNumber = it[2].size / 8
            logBx("查询的预警类型 =$type, 结果个数= $groupNumber")
            for (i in 0 until groupNumber) {
                val temp = ByteArray(8)
                it[2].copyInto(temp, 0, 8 * i, 8 + 8 * i)
                // The fields are toggle, high toggle, two-byte high value, low toggle and two-byte
                // low value; the final byte is not read.
                temp.split(1, 1, 2, 1, 2, 1).let {
                    val vibrateTemperatureToggle = it[0].toIntBig()
                    val vibrateTemperatureUpToggle = it[1].toIntBig()
                    val vibrateTemperatureMaxValue = it[2].toIntBig()
                    val vibrateTemperatureDownToggle = it[3].toIntBig()
                    val vibrateTemperatureMinValue = it[4].toIntBig()
                    logBx("预警数据  类型 =$type 过高开关 =$vibrateTemperatureUpToggle 过高值 =${vibrateTemperatureMaxValue} 过低开关 =${vibrateTemperatureDownToggle} 过低值 =${vibrateTemperatureMinValue}")
                    result.add(
                        VibrateWainingModel(
                            vibrateTemperatureToggle,
                            vibrateTemperatureUpToggle,
                            vibrateTemperatureMaxValue,
                            vibrateTemperatureDownToggle,
                            vibrateTemperatureMinValue
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * 批量新增 主动震动提醒
     */
    suspend fun insert(list: List<VibrateToggleModel>):Boolean {
        // Each model becomes a type byte followed by a status byte, placed after a header that
        // carries the list size as one byte.
        val temp = mutableListOf<Byte>()
        list.forEach {
            temp.addAll(arrayOf(it.type.toByte(), it.status.toByte()))
        }
        val vibratesByteArray = temp.toByteArray()
        // Returns true only when the reply's third byte is 1; a null reply gives false.
        return (Ktx.runIo { BtHelper.requestHex(ByteUtil.concatAll(byteArrayOf(0x16, 0x11, list.size.toByte()), vibratesByteArray), byteArrayOf(0x16, 0x21)) }.tryAwait()?.run {
            get(2) == 1.toByte()
        } ?: false)
    }


    /**
     * 主动震动提醒查询
     * data : 每2个字节为一组 个数n= data.size/2
     * type: 震动类型 data.get(2 * index)
     * status:震动提醒开关 data.get(2 * index + 1)
     */
    suspend fun query(type: Int):MutableList<VibrateToggleModel>{
        val check = Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x16, 0x12, type.toByte()), byteArrayOf(0x16, 0x22)) }.tryAwait()
        val data = mutableListOf<VibrateToggleModel>()
        check?.takeIf { it.size > 3 }?.split(2, 1, check.size - 3)?.let {
            // Entries are two bytes each. A 7-byte reply leaves 4 payload bytes, so 2 entries, and
            // an odd trailing byte is ignored.
            val groupNumber = it[2].size / 2
            logIx("当前查询类型 $type , 一共多少个 = $groupNumber")
            for (i in 0 until groupNumber) {
                val temp = ByteArray(2)
                it[2].copyInto(temp, 0, 2 * i, 2 + 2 * i)
                logBx(temp[0].toInt(),"----------->类型")
                logBx(temp[1].toInt(),"----------->开关")
                data.add(VibrateToggleModel(temp[0].toInt(), temp[1].toInt()))
            }
        }
        return data
    }

    /**
     * Twenty seconds, passed to requestHex as the reply wait for sendExperience only.
     */
    val maxVibrateTimeout: Long = 20 * 1000L
    suspend fun sendExperience(type:Int): Boolean {
        // A 0xFF byte follows the type byte; a reply whose byte at index 2 equals 1 counts as
        // accepted.
        val code = Ktx.runIo { BtHelper.requestHex(byteArrayOf(0x16, 0x10, type.toByte(),0xFF.toByte()), byteArrayOf(0x16, 0x20),maxVibrateTimeout) }.tryAwait()
        return if (code == null) false else code[2] == 1.toByte()
    }



    suspend fun setAlarm(alarm:AlarmModel) = AlarmHelper.setAlarm(alarm)


    /**
     * 预警值设定
     */
    suspend fun warningSet(model:VibrateWainingModel): Boolean {
        // The layout mirrors the 8-byte entry parsed in getWaining: type, high toggle, high value,
        // low toggle, low value, then a trailing 0xFF. A value whose toggle is not 1 is sent as
        // two 0xFF bytes, which matches the two-byte value slot.
        val check = Ktx.runIo {
            BtHelper.requestHex(
                ByteUtil.concatAll(
                    byteArrayOf(0x16, 0x13, model.type.toByte()),
                    byteArrayOf(model.tooHighToggle.toByte()),
                    if (model.tooHighToggle == 1) model.tooHighValue.toByteArray() else byteArrayOf(0xFF.toByte(), 0xFF.toByte()),
                    byteArrayOf(model.tooLowToggle.toByte()),
                    if (model.tooLowToggle == 1) model.tooLowValue.toByteArray() else byteArrayOf(0xFF.toByte(), 0xFF.toByte()),
                    byteArrayOf(0xFF.toByte())
                ),
                byteArrayOf(0x16, 0x23)
            )
        }.tryAwait()
        logBx("当前健康预警类型 =${model.type}  结果code ${check?.get(2)}")
        // A null reply, or a third byte other than 1, returns false.
        return check?.get(2) == 1.toByte()
    }

}
