/*
 * Reads and writes alarms on a ring over Bluetooth. getAllAlarm sends a query frame stamped with
 * the current time and unpacks the reply into AlarmModel objects. setAlarm packs one AlarmModel
 * into a frame and reports whether the device acknowledged it. The repeat schedule travels as one
 * byte in which bit n marks slot n, and getRepeats and getRepeatByArray convert between that byte
 * and a seven-char array. Both requests run through Ktx.runIo and are awaited, so callers must be
 * inside a coroutine.
 */
package com.obdevex.ringsdk.vibrate

import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.ext.unicodeEncode
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.AlarmModel
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toBytesLength
import com.obdevex.ringsdk.ext.unicodeDecode
import com.obdevex.ringsdk.util.CommonUtils
import com.obdevex.ringsdk.util.TimeUtil

import kotlin.math.pow

object AlarmHelper {


    /**
     * 永不重复  二进制的1000 0000
     */
    val REPEAT_NO = 16 * 8
    /**
     *  每天重复  二进制的 0111 1111
     */
    val REPEAT_DAILY = REPEAT_NO - 1

    /**
     * @return 获取所有闹钟
     *  0:1Byte,闹钟序号 1:1Byte,震动等级 2:1Byte,单次/循环周期 3:1byte,小时
     *  4:1byte,分钟 5:1byte,开/关 6:32byte, 闹钟的名字
     */
    suspend fun getAllAlarm(): List<AlarmModel> {
        // A null reply falls through to the empty list returned below.
        val result = Ktx.runIo {
            val head = byteArrayOf(0x34, 0x35)
            val timeByte = AizoComUtil.getTimeByte(System.currentTimeMillis())
            BtHelper.requestHex(ByteUtil.concatAll(head, timeByte), 13366)
        }.await()
        val alarms = mutableListOf<AlarmModel>()
        if (result != null && result.size > 8) {
            // The reply is cut into 2 + 6 + rest bytes, and only the third piece holds records, so
            // replies of 8 bytes or fewer are skipped.
            val oper = result.split(*intArrayOf(2, 6, result.size - 8))
            val data = oper[2]
            // Each record is 38 bytes: six single-byte fields plus a 32-byte name. Trailing bytes
            // short of a full record are dropped by the integer division.
            for (index in 0 until data.size / 38) {
                val item = ByteArray(38)
                System.arraycopy(data, index * 38, item, 0, 38)
                val results: List<ByteArray> = item.split(*intArrayOf(1, 1, 1, 1, 1, 1, 32))
                // Hour and minute are folded into minutes of the day, so 7 and 30 give 450.
                val alarm = AlarmModel(
                    results[0].toIntBig(),
                    results[1].toIntBig(),
                    getRepeats(results[2].toIntBig()),
                    (results[3].toIntBig() * 60 + results[4].toIntBig()).toLong(),
                    results[5].toIntBig(),
                    results[6].unicodeDecode()
                )
                logBx("data item $alarm repeat :${getRepeats(results[2].toIntBig())}")
                alarms.add(alarm)
            }
        }

        return alarms

    }

    private fun getRepeats(i: Int): CharArray {
        if (i == REPEAT_NO) {
            return charArrayOf('0', '0', '0', '0', '0', '0', '0')
        }
        if (i == REPEAT_DAILY) {
            return charArrayOf('1', '1', '1', '1', '1', '1', '1')
        }

        // Other values are left-padded to seven binary digits, then reversed so that index 0 holds
        // bit 0. For example, 5 gives 0000101, then 1010000.
        var charArray = charArrayOf('0', '0', '0', '0', '0', '0', '0')
        val cs = Integer.toBinaryString(i).toCharArray()
        System.arraycopy(cs, 0, charArray, 7 - cs.size, cs.size)
        val list = mutableListOf<Char>()
        for (index in 0 until charArray.size) {
            list.add(charArray[index])
        }
        list.reverse()
        return list.toCharArray()

    }

    /**
     * @return Boolean  设置闹钟
     *
     */
    suspend fun setAlarm(alarm: AlarmModel): Boolean {
        val head = byteArrayOf(0x34, 0x34)

        val timeByte = AizoComUtil.getTimeByte(System.currentTimeMillis())

        val time = TimeUtil.getHourAndMin(alarm.time)
        // The seven-char repeat array becomes one bitmask byte laid out as getRepeats reads it.
        val repeatByte = getRepeatByArray(alarm.repeats).toByte()
        val otherData = byteArrayOf(
            alarm.id.toByte(),
            alarm.duration.toByte(),
            repeatByte,
            time.first.toByte(),
            time.second.toByte(), alarm.isOpen.toByte()
        )
        // The name goes through toBytesLength(32), so the frame keeps the 32-byte name field that
        // getAllAlarm reads back.
        val nameByteArray: ByteArray = alarm.name.unicodeEncode().toBytesLength(32)
        val opTypeBytes = byteArrayOf(alarm.opType.toByte())
        val result = Ktx.runIo {
            BtHelper.requestHex(
                ByteUtil.concatAll(
                    head,
                    timeByte,
                    otherData,
                    nameByteArray,
                    opTypeBytes
                ), 29812
            )
        }.await()

        // Success needs a reply whose byte after the 2 + 6 header bytes equals 1. A null reply or
        // any other value gives false.
        return if (result != null && result.split(*intArrayOf(2, 6, 1))[2].toIntBig() == 1) {
            true
        } else {
            false
        }

    }

    private fun getRepeatByArray(cs: CharArray): Int {
        if (CommonUtils.INSTANCE.isNumericCharArray(cs)) {
            logBx(this, "是数字字符数组")
            var time = REPEAT_NO;
            var exceptOneChar = cs.find { cz ->
                cz == '1'
            }
            if (exceptOneChar != null) {

                time = 0
                var index = 0
                for (cz in cs) {
                    if (cz == '1' && index >= 0) {
                        time += (2.0.pow(index)).toInt()

                    }
                    index++

                }

            }
            logBx("cycleNum =$time")
            return time
        } else if ((CommonUtils.INSTANCE.isUnicodeControlArray(cs))) {
            logBx(this, "是Unicode字符数组")
            //是unicode 字符数组  \u00
            var time = REPEAT_NO;
            var exceptOneChar = cs.find { cz ->
                cz == '\u0001'
            }
            if (exceptOneChar != null) {
                time = 0
                var index = 0
                for (cz in cs) {
                    if (cz == '\u0001' && index >= 0) {
                        time += (2.0.pow(index)).toInt()

                    }
                    index++

                }

            }
            logBx("cycleNum =$time")
            return time
        } else {
            logBx(this, "其他字符数组处理")
            var time = REPEAT_NO;
            // Any other char counts as set when its code is nonzero.
            var exceptOneChar = cs.find { cz ->
                cz.code != 0
            }
            if (exceptOneChar != null) {
                time = 0
                var index = 0
                for (cz in cs) {
                    if (cz.code != 0 && index >= 0) {
                        time += (2.0.pow(index)).toInt()

                    }
                    index++

                }

            }
            logBx("cycleNum =$time")
            return time
        }
    }


}
