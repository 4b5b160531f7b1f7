/*
 * Builds fixed 30-byte care-reminder frames for a ring, sends them over Bluetooth, and turns the
 * reply into an integer status. setCareReminder is the entry point: it picks one of three senders
 * by the bean's reminderType, checks that the bean's reminder has the matching subtype, and
 * reports success to a BCallback. Every frame shares bytes 0–12: the command bytes, the operation
 * type, 0xFF padding, 0x18, the reminder type, big-endian reminder and carer IDs, and the repeat
 * type. From byte 13 onward each sender lays out its own payload. Each sender reads byte 2 of the
 * reply as its status, and only 1 counts as success.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.be.BaseManager
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.care.CareReminderBean
import com.obdevex.ringsdk.bean.care.MultiPointReminder
import com.obdevex.ringsdk.bean.care.OneTimeReminder
import com.obdevex.ringsdk.bean.care.ScheduleReminder
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logIx

object BeCareReminderManager : BaseManager(){

    /**
     * 操作日期类的关爱提醒 生日 纪念日
     * @param type 操作类型
     * @param remType 提醒类型
     * @param remID 提醒事项的唯一编码
     * @param carerID 关爱人的ID
     * @param repeatType 提醒的重复类型
     * @param Daysinadvance 提前多少天单位 天
     * @param year 年
     * @param month 月份
     * @param day 日期
     * @param hour 小时
     * @param minute 分钟
     */
    suspend fun sendDateReminder(type:Int,remType:Int,remID : Int, carerID:Int,
                                      repeatType:Int, Daysinadvance:Int,
                                      year:Int,month:Int ,day:Int,hour:Int,minute:Int): Int {
        logBx("sendDateReminder $type $remType $remID $carerID $repeatType $Daysinadvance $year $month $day $hour $minute")
        // The request runs inside Ktx.runIo, and the awaitable it returns is awaited below. The
        // block's value is the status byte widened to Int.
        val send = Ktx.runIo {
                // Frame layout, indices 0–29: two-byte fields are big-endian, and each toByte
                // keeps only the low 8 bits. So year 2024 (0x07E8) becomes 0x07, 0xE8 at bytes
                // 14–15, and an ID above 0xFFFF loses its upper bits. Byte 13 carries the days in
                // advance, bytes 16–19 month, day, hour and minute, and bytes 20–29 are 0xFF
                // filler.
                val resp = BtHelper.requestHex(byteArrayOf(
                    0x15,0x11,type.toByte(),  //0 头
                    0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),//3
                    0x18,
                    remType.toByte(),//7
                    (remID shr 8 and 0xFF).toByte(),
                    (remID and 0xFF).toByte(),
                    (carerID shr 8 and 0xFF).toByte(),
                    (carerID and 0xFF).toByte(),
                    repeatType.toByte(),
                    Daysinadvance.toByte(),
                    (year shr 8 and 0xFF).toByte(),
                    (year and 0xFF).toByte(),
                    month.toByte(),
                    day.toByte(),
                    hour.toByte(),
                    minute.toByte(),//19
                    0xFF.toByte(),0xFF.toByte(),
                    0xFF.toByte(),0xFF.toByte(),
                    0xFF.toByte(),0xFF.toByte(),
                    0xFF.toByte(),0xFF.toByte(),
                    0xFF.toByte(),0xFF.toByte()//29 尾
                ),0x1521)
                // Status is reply byte 2. A null reply, or one shorter than three bytes, falls
                // back to 0xFF. Byte.toInt() keeps the sign, so 0xFF becomes -1, the same value
                // returned when no result arrives; both cases therefore give -1.
                val respByte = resp?.let {
                    if (it.size >= 3) it[2] else 0xFF.toByte()
                } ?: 0xFF.toByte()
                (respByte.toInt())
            }

        // When tryAwait yields null the method returns -1. setCareReminder treats any value other
        // than 1 as failure.
        val result = send.tryAwait()
        return result ?: -1
    }

    /**
     * 日程提醒
     * @param type 操作类型
     * @param remType 提醒类型
     * @param remID 提醒事项的唯一编码
     * @param carerID 关爱人的ID
     * @param repeatType 提醒的重复类型
     * @param repeatRule 重复规则
     * @param year 开始时间 年
     * @param month 月份
     * @param day 日期
     * @param hour 小时
     * @param minute 分钟
     * @param eyear 结束时间 年
     * @param emonth 月份
     * @param eday 日期
     * @param ehour 小时
     * @param eminute 分钟
     */
    suspend fun sendScheduleReminder(type:Int,remType:Int,remID : Int, carerID:Int,
                                repeatType:Int,repeatRule:Int,
                                year:Int,month:Int ,day:Int,hour:Int,minute:Int,
                                eyear:Int,emonth:Int ,eday:Int,ehour:Int,eminute:Int): Int {
        logBx("sendScheduleReminder $type $remType $remID $carerID $repeatType $repeatRule $year $month $day $hour $minute $eyear $emonth $eday $ehour $eminute")
        // Becomes byte 13 of the frame. It stays 0 for repeat types other than week, days or
        // hours, so repeatRule is not sent in those cases.
        var repeatrule2 = 0

        logBx("sendScheduleReminder operate=${type} " +
                "remType=${remType} " +
                "remId=${remID} " +
                "careId=${carerID} " +
                "repeatType=${repeatType} " +
                "repeatRule=${repeatRule} " +
                "year=${year} " +
                "month=${month} " +
                "day=${day} " +
                "hour=${hour} " +
                "minute=${minute} " +
                "endyear=${eyear} " +
                "endmonth=${emonth} " +
                "endday=${eday} " +
                "endhour=${ehour} " +
                "endminute=${eminute}")
        // For weekly repeats, repeatRule is a single weekday 1–7 (Monday first, per the comment
        // below), turned into a one-bit mask. For example, 3 becomes 0b100 = 4.
        if (repeatType == Constant.CARE_REPEAT_WEEK) {
            //1byte 1-7天星期一到星期天
            val weekday = repeatRule
            repeatrule2 = 0 or weekdayToBit(weekday);
        } else if (repeatType == Constant.CARE_REPEAT_DAYS) {
            // Day and hour repeats pass repeatRule unchanged; only its low byte reaches the frame.
            repeatrule2 = repeatRule
        } else if (repeatType == Constant.CARE_REPEAT_HOURS) {
            repeatrule2 = repeatRule
        }
        // Bytes 0–12 match sendDateReminder. Byte 13 carries the converted rule, bytes 14–19 the
        // start time, bytes 20–25 the end time with a big-endian end year, and bytes 26–29 are
        // 0xFF filler.
        val send = Ktx.runIo {
                val resp = BtHelper.requestHex(byteArrayOf(
                    0x15,0x11,type.toByte(),  //0 头
                    0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),//3
                    0x18,
                    remType.toByte(),//7
                    (remID shr 8 and 0xFF).toByte(),
                    (remID and 0xFF).toByte(),
                    (carerID shr 8 and 0xFF).toByte(),
                    (carerID and 0xFF ).toByte(),
                    repeatType.toByte(),
                    repeatrule2.toByte(),
                    (year shr 8 and 0xFF).toByte(),
                    (year and 0xFF).toByte(),
                    month.toByte(),
                    day.toByte(),
                    hour.toByte(),
                    minute.toByte(),//19
                    (eyear shr 8 and 0xFF).toByte(),
                    (eyear and 0xFF).toByte(),//21
                    emonth.toByte(),
                    eday.toByte(),
                    ehour.toByte(),
                    eminute.toByte(),
                    0xFF.toByte(),0xFF.toByte(),
                    0xFF.toByte(),0xFF.toByte()//29 尾
                ),0x1521)
                // Same status extraction as the date sender: reply byte 2, or 0xFF (-1 after
                // toInt) when the reply is missing or shorter than three bytes.
                val respByte = resp?.let {
                    if (it.size >= 3) it[2] else 0xFF.toByte()
                } ?: 0xFF.toByte()
            respByte.toInt()
        }


        // Returns -1 when tryAwait yields null.
        val result = send.tryAwait()
        return result ?: -1
    }

    /**
     * Maps weekday 1..7 to bits 0..6: 1 gives 1, 7 gives 64, so the result fits in one byte for
     * that range. shl binds looser than the subtraction, so the shift count is weekday - 1.
     */
    fun weekdayToBit(weekday:Int):Int {
        // 星期一(1) 对应 bit0
        logIx("weekday=${weekday}")

        return (1 shl weekday - 1+0)

    }
    /**
     * 服药提醒 一天中最多有五个时间节点
     * @param type 操作类型
     * @param remType 提醒类型
     * @param remID 提醒事项的唯一编码
     * @param carerID 关爱人的ID
     * @param repeatType 提醒的重复类型
     * @param repeatRule 重复规则
     * @param year 药品服用的开始时间
     * @param month 月份
     * @param day 日期
     * @param remindTime  最多只对应5次的服药配置
        用小时、分钟表示，5个提醒时间段
     */
    suspend fun sendMedicineReminder(type:Int,remType:Int,remID : Int, carerID:Int,
                                     repeatType:Int,repeatRule:Int,
                                     year:Int,month:Int ,day:Int,remindTime: List<Pair<Int, Int>>): Int {
        logBx("sendMedicineReminder timeList : $remindTime")
        val send = Ktx.runIo {
                // Bytes 18–27 hold up to five (hour, minute) pairs in list order. A missing slot
                // gets 0xFF for both hour and minute, and entries past the fifth are not sent. For
                // example, [(8,0),(20,30)] gives 08 00 14 1E followed by six 0xFF bytes. Byte 13
                // is repeatRule as given, bytes 14–17 the start date, and bytes 28–29 filler.
                val resp = BtHelper.requestHex(byteArrayOf(
                    0x15,0x11,type.toByte(),  //0 头
                    0xFF.toByte(),0xFF.toByte(),0xFF.toByte(),//3
                    0x18,
                    remType.toByte(),//7
                    (remID shr 8 and 0xFF).toByte(),
                    (remID and 0xFF).toByte(),
                    (carerID shr 8 and 0xFF).toByte(),
                    (carerID and 0xFF ).toByte(),
                    repeatType.toByte(),
                    repeatRule.toByte(),
                    (year shr 8 and 0xFF).toByte(),
                    (year and 0xFF).toByte(),
                    month.toByte(),
                    day.toByte(),
                    (remindTime.getOrNull(0)?.first?:0xFF).toByte(),   //18
                    (remindTime.getOrNull(0)?.second?:0xFF).toByte(),
                    (remindTime.getOrNull(1)?.first?:0xFF).toByte(),
                    (remindTime.getOrNull(1)?.second?:0xFF).toByte(),
                    (remindTime.getOrNull(2)?.first?:0xFF).toByte(),
                    (remindTime.getOrNull(2)?.second?:0xFF).toByte(),
                    (remindTime.getOrNull(3)?.first?:0xFF).toByte(),
                    (remindTime.getOrNull(3)?.second?:0xFF).toByte(),
                    (remindTime.getOrNull(4)?.first?:0xFF).toByte(),
                    (remindTime.getOrNull(4)?.second?:0xFF).toByte(),
                    0xFF.toByte(),0xFF.toByte()//29 尾
                ),0x1521)
                // Status byte read the same way as in the other two senders.
                val respByte = resp?.let {
                    if (it.size >= 3) it[2] else 0xFF.toByte()
                } ?: 0xFF.toByte()
            respByte.toInt()
        }

        val result = send.tryAwait()
        return result ?: -1
    }

    /**
     * 通用方法 入参有bean 对象
     *
     */
    suspend fun setCareReminder(bean : CareReminderBean ,  callback: BCallback){
        logBx("同步关爱提醒事项到戒指  $bean")
        // Dispatch on reminderType. The reminder payload must be the subtype matching that type;
        // otherwise a ClassCastException is thrown out of this suspend call and the callback is
        // never invoked.
        when(bean.reminderType ){
                Constant.CARE_REMINDER_BIRTH, Constant.CARE_REMINDER_ANNIVERSARY->{
                   // Birthdays and anniversaries share the date frame. The smart cast lets the
                   // OneTimeReminder fields be read directly.
                   val reminderBase =  bean.reminder
                    if (reminderBase is OneTimeReminder){
                        val result = sendDateReminder(
                            bean.operateType,
                            bean.reminderType,
                            bean.reminderId,
                            bean.carerId,
                            reminderBase.repeatType,
                            reminderBase.daysinadvance,
                            reminderBase.year,
                            reminderBase.month,
                            reminderBase.day,
                            reminderBase.hour,
                            reminderBase.minute,
                            )
                       // The callback runs through runMain and gets true only when the ring's
                       // status byte is 1. A missing reply (-1) or any other status gives false.
                       runMain {
                           callback.result(result == 1)
                       }
                    }else{
                        throw ClassCastException("设置参数与提醒类型不匹配")
                    }


                }
                Constant.CARE_REMINDER_MEDICINE->{
                    val reminderBase =  bean.reminder
                    // Medicine reminders need a MultiPointReminder; its remindTime list supplies
                    // up to five dose times.
                    if (reminderBase is MultiPointReminder){
                        val result = sendMedicineReminder(
                            bean.operateType,
                            bean.reminderType,
                            bean.reminderId,
                            bean.carerId,
                            reminderBase.repeatType,
                            reminderBase.repeatRule,
                            reminderBase.year,
                            reminderBase.month,
                            reminderBase.day,
                            reminderBase.remindTime,
                            )
                       runMain {
                           callback.result(result == 1)
                       }
                    }else{
                        throw ClassCastException("设置参数与提醒类型不匹配")
                    }

                }
                Constant.CARE_REMINDER_SCHEDULE->{
                    val reminderBase =  bean.reminder
                    // Schedule reminders need a ScheduleReminder, which supplies both start and
                    // end times.
                    if (reminderBase is ScheduleReminder){
                        val result = sendScheduleReminder(
                            bean.operateType,
                            bean.reminderType,
                            bean.reminderId,
                            bean.carerId,
                            reminderBase.repeatType,
                            reminderBase.repeatRule,
                            reminderBase.year,
                            reminderBase.month,
                            reminderBase.day,
                            reminderBase.hour,
                            reminderBase.minute,
                            reminderBase.eyear,
                            reminderBase.emonth,
                            reminderBase.eday,
                            reminderBase.ehour,
                            reminderBase.eminute,
                            )
                       runMain {
                           callback.result(result == 1)
                       }
                    }else{
                        throw ClassCastException("设置参数与提醒类型不匹配")
                    }
                }
                else->{
                    // For an unrecognised type no frame is sent and the callback is not invoked,
                    // so the caller gets no result at all.
                    logBx("未定义的体型类型")
                }
        }

    }
}
