/*
 * Converts between epoch-millisecond timestamps, formatted date strings, minute-of-day numbers and
 * device date bytes, and rounds timestamps to the start or end of minutes, hours, days, weeks,
 * months and years. Each numbered getTimeStrN/getTimeInMillisN pair picks one pattern constant and
 * passes it to getTimeStr or getTimeInMillis. Those two build a new SimpleDateFormat with
 * appLocale and either UTC or the default zone. The rounding helpers each start from a new
 * Calendar in the default zone, and the object holds only constants, so calls share no state. The
 * byte decoders feed the checkDataTime and checkDeviceTime window checks, which test the decoded
 * time against the current clock.
 */
package com.obdevex.ringsdk.util

import com.obdevex.aizo.ext.binaryToBytes
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.ext.appLocale
import com.obdevex.ringsdk.ext.bytesToBinary
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeUtil {
    /**
     * Patterns for SimpleDateFormat. Each one is used by both the getTimeStrN and the
     * getTimeInMillisN with the same suffix, so editing a pattern changes both the output and what
     * parsing accepts.
     */
    private const val TIME_FORMAT_1 = "yyyy-MM-dd HH:mm:ss:SSS"
    private const val TIME_FORMAT_2 = "yyyy-MM-dd HH:mm:ss"
    private const val TIME_FORMAT_3 = "yyyy/MM/dd HH:mm"
    private const val TIME_FORMAT_4 = "yyyy-MM-dd HH:mm"
    private const val TIME_FORMAT_5 = "yyyy-MM-dd"
    private const val TIME_FORMAT_6 = "yyyy-MM"
    private const val TIME_FORMAT_7 = "HH:mm"
    /**
     * M and d are unpadded: the fifth day of the third month prints as 3/5, and parsing accepts
     * 3/5 or 03/05.
     */
    private const val TIME_FORMAT_8 = "M/d"
    /**
     * A single H leaves the hour unpadded, giving 8:05 where TIME_FORMAT_3 gives 08:05.
     */
    private const val TIME_FORMAT_9 = "yyyy/MM/dd H:mm"
    private const val TIME_FORMAT_10 = "yyyy/MM"
    private const val TIME_FORMAT_11 = "yyyy/MM/dd"
    private const val TIME_FORMAT_12 = "yyyy/M/d"
    private const val TIME_FORMAT_13 = "yyyy/M"
    private const val TIME_FORMAT_14 = "M/d HH:mm"
    private const val TIME_FORMAT_15 = "d"
    private const val TIME_FORMAT_21 = "HH:mm:ss"
    /**
     * Fourteen digits with no separators: four for the year, then two each for month, day, hour,
     * minute and second.
     */
    private const val TIME_FORMAT_24 = "yyyyMMddHHmmss"
    /**
     * Only ASCII letters are pattern letters in SimpleDateFormat, so the other characters in these
     * patterns are printed and matched literally.
     */
    private const val TIME_FORMAT_zh1 = "yyyy年MM月dd日"
    private const val TIME_FORMAT_zh2 = "yyyy年M月d日"
    private const val TIME_FORMAT_zh3 = "yyyy年M月"
    private const val TIME_FORMAT_zh4 = "M月d日 HH:mm"
    private const val TIME_FORMAT_zh5 = "M月d日"
    /**
     * These are fixed millisecond lengths. Adding DAY_TIME or WEEK_TIME moves by elapsed time, not
     * by calendar days.
     */
    const val HOUR_TIME = 3600L * 1000
    const val DAY_TIME = 86400L * 1000
    const val WEEK_TIME = 7 * DAY_TIME
    const val DAY_MINUTE = 24 * 60 //1day to minute(24 * 60)
    /**
     * Unlike the constants above, this is an Int. Products built from it stay Int unless widened.
     */
    const val MINUTE_TIME = 60 * 1000 //1minute

    /**
     * Like every wrapper below, a failure yields an empty string or 0 rather than an exception.
     */
    fun getTimeStrZh(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_zh1, timeStamp)
    }

    fun getTimeInMillisZh(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_zh1, time)
    }

    fun getTimeStrZh2(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_zh2, timeStamp)
    }

    fun getTimeInMillisZh2(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_zh2, time)
    }

    fun getTimeStrZh3(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_zh3, timeStamp)
    }

    fun getTimeInMillisZh3(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_zh3, time)
    }

    fun getTimeStrZh4(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_zh4, timeStamp)
    }

    fun getTimeInMillisZh4(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_zh4, time)
    }

    fun getTimeStrZh5(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_zh5, timeStamp)
    }

    fun getTimeInMillisZh5(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_zh5, time)
    }

    /**
     * TIME_FORMAT_1 keeps milliseconds, so this method and getTimeInMillis1 round-trip a timestamp
     * exactly. Coarser patterns lose the fields they omit.
     */
    fun getTimeStr1(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_1, timeStamp)
    }

    fun getTimeInMillis1(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_1, time)
    }

    fun getTimeStr2(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_2, timeStamp)
    }

    /**
     * TIME_FORMAT_21 has no matching parse method.
     */
    fun getTimeStr21(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_21, timeStamp)
    }

    fun getTimeInMillis2(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_2, time)
    }

    fun getTimeStr3(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_3, timeStamp)
    }

    fun getTimeInMillis3(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_3, time)
    }

    fun getTimeStr4(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_4, timeStamp)
    }

    fun getTimeInMillis4(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_4, time)
    }

    fun getTimeStr5(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_5, timeStamp)
    }

    fun getTimeInMillis5(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_5, time)
    }

    fun getTimeStr6(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_6, timeStamp)
    }

    fun getTimeInMillis6(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_6, time)
    }

    fun getTimeStr7(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_7, timeStamp)
    }

    /**
     * Only a time of day is parsed. The missing date fields take the epoch date in the default
     * zone, so "08:30" yields an offset from that local midnight, not a time today.
     */
    fun getTimeInMillis7(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_7, time)
    }

    fun getTimeStr8(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_8, timeStamp)
    }

    fun getTimeInMillis8(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_8, time)
    }

    fun getTimeStr9(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_9, timeStamp)
    }

    fun getTimeInMillis9(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_9, time)
    }

    fun getTimeStr10(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_10, timeStamp)
    }

    fun getTimeInMillis10(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_10, time)
    }

    fun getTimeStr11(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_11, timeStamp)
    }

    fun getTimeInMillis11(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_11, time)
    }

    fun getTimeStr12(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_12, timeStamp)
    }

    fun getTimeInMillis12(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_12, time)
    }

    fun getTimeStr13(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_13, timeStamp)
    }

    fun getTimeInMillis13(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_13, time)
    }

    fun getTimeStr14(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_14, timeStamp)
    }

    fun getTimeInMillis14(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_14, time)
    }

    fun getTimeStr15(timeStamp: Long): String {
        return getTimeStr(TIME_FORMAT_15, timeStamp)
    }

    /**
     * Only the day of month is parsed, so month and year fall back to the epoch's.
     */
    fun getTimeInMillis15(time: String): Long {
        return getTimeInMillis(TIME_FORMAT_15, time)
    }

    fun getTimeStr(formatStr: String, timeStamp: Long, utc: Boolean = false): String {
        // Stays empty if formatting throws, because the catch below swallows any Throwable.
        var timeText = ""
        try {
            // hh(小写'h')a:mm  yyyy MM dd a HH 24;
            val formatter = SimpleDateFormat(formatStr, appLocale)
            // The default zone is read on every call, so output follows the device's current zone
            // setting.
            formatter.timeZone = if (utc) {
                TimeZone.getTimeZone("UTC")
            } else {
                TimeZone.getDefault()
            }
            timeText = formatter.format(Date(timeStamp))
        } catch (_: Throwable) {
        }
        return timeText
    }

    /**
     * Mirror of getTimeStr. It builds the same kind of formatter and reads text back to epoch
     * milliseconds.
     */
    fun getTimeInMillis(formatStr: String, time: String, utc: Boolean = false): Long {
        var timeStamp = 0L
        try {
            val formatter = SimpleDateFormat(formatStr, appLocale)
            formatter.timeZone = if (utc) {
                TimeZone.getTimeZone("UTC")
            } else {
                TimeZone.getDefault()
            }
            // parse throws on text that does not match, and the catch then leaves 0, the same
            // value as the epoch instant. SimpleDateFormat is lenient by default, so "2024-13-01"
            // under TIME_FORMAT_5 rolls into the following January instead of failing.
            timeStamp = formatter.parse(time).time
        } catch (_: Throwable) {
        }
        return timeStamp
    }

    /**
     * isUTC is passed on as getTimeStr's utc flag, so the digits can be written in UTC instead of
     * local time.
     */
    fun getTimeStr24(timeMillis: Long, isUTC: Boolean = false): String {
        return getTimeStr(TIME_FORMAT_24, timeMillis, isUTC)
    }

    fun getTimeInMillis24(time: String, isUTC: Boolean = false): Long {
        return getTimeInMillis(TIME_FORMAT_24, time, isUTC)
    }

    /**
     * Formats the local time of day as HH:mm, then converts it. For example, a timestamp at 07:45
     * local gives "07:45" and then 465.
     */
    fun timeStampToNumber(timeStamp: Long): Int {
        val hm = getTimeStr(TIME_FORMAT_7, timeStamp)
        return hourToNumber(hm)
    }

    /**
     * 00:00-->0    23:59-->1439
     */
    fun hourToNumber(hour: String): Int {
        // An empty string gives 0, the same result as midnight.
        if (hour.isEmpty()) return 0
        val time: Array<String>
        var hours = 0
        var minutes = 0
        try {
            // Only the first two parts are read: "08:30:59" gives 510, and "0830" splits into one
            // part, so it gives 0.
            time = hour.split(":").toTypedArray()
        } catch (e: Exception) {
            return 0
        }
        // A part that fails toInt keeps 0, so "08:xx" gives 480.
        if (time.size >= 2) {
            try {
                hours = time[0].toInt()
            } catch (e: Exception) {
            }
            try {
                minutes = time[1].toInt()
            } catch (e: Exception) {
            }
        }
        // The result is clamped into 0..1439: "25:00" gives 1500, which is cut to 1439, and
        // "-1:00" gives -60, which becomes 0.
        var retTime = hours * 60 + minutes
        if (retTime < 0) retTime = 0
        if (retTime >= DAY_MINUTE) retTime = DAY_MINUTE - 1
        return retTime
    }

    /**
     * Inverse of hourToNumber. Input is clamped to 0..1439, so 510 gives "08:30" and 2000 gives
     * "23:59".
     */
    fun numberToHour(minutes: Long): String {
        var minu = minutes
        if (minu < 0) minu = 0
        if (minu >= DAY_MINUTE) minu = DAY_MINUTE - 1L
        var hm = ""
        try {
            // Both fields are zero-padded to two digits and formatted with appLocale. On failure
            // the result stays an empty string.
            hm = String.format(appLocale, "%02d", minu / 60L)
                .plus(":")
                .plus(String.format(appLocale, "%02d", minu % 60L))
        } catch (e: Exception) {
        }
        return hm
    }

    /**
     * Sets the hour of the given day and zeroes the lower fields. The default lenient Calendar
     * rolls hour 25 over to 01:00 on the next day.
     */
    fun dayOfHour(day: Long, hour: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间：其实日期
     */
    fun clean(timeMill: Long): Long {
        // Sets the local time of day to 00:00:00.000, which gives the first millisecond of that
        // day in the default zone.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间：其实日期
     */
    fun cleanDay(timeMill: Long): Long {
        // Same steps and result as clean.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * Gives a running month count, year*12 plus the zero-based month, so March 2024 is 24290.
     * Subtracting two counts gives the number of months between them.
     */
    fun getMonthNumber(timeMill: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMill
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    }

    fun getSleepDate(timeMill: Long): Long {
        // A time later than 21 hours past the day start returned by the cleanDay extension is
        // assigned to the next day start. For example, 22:00 moves forward 24 hours, while exactly
        // 21:00 fails the strict > test and stays on its own day.
        return if (timeMill > (timeMill.cleanDay() + 21 * 3600 * 1000)) {
            timeMill.cleanDay() + 24 * 3600 * 1000
        } else {
            timeMill.cleanDay()
        }
    }

    /**
     *  获取时间：其实日期天数
     */
    fun dayNum(timeMill: Long): Long {
        // Plain division of epoch milliseconds ignores time zones, so this counts UTC days: two
        // days plus 5 ms gives 2.
        return timeMill / (86400 * 1000L)
    }

    /**
     * Keeps the hour and zeroes minutes, seconds and milliseconds.
     */
    fun cleanHour(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    fun cleanHalfHour(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        var min = calendar[Calendar.MINUTE]
        // Integer division gives 0 for minutes 0–29 and 1 for 30–59, so the minute becomes 0 or
        // 30. For example, 47 becomes 30.
        min /= 30
        if (min <= 0) min = 0 else min = 30
        calendar[Calendar.MINUTE] = min
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间 5分钟，取整
     */
    fun clean5Minute(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        var min = calendar[Calendar.MINUTE]
        // Divide then multiply truncates to a multiple of 5, so 47 becomes 45.
        min /= 5
        min *= 5
        calendar[Calendar.MINUTE] = min
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间 10分钟，取整
     */
    fun clean10Minute(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        var min = calendar[Calendar.MINUTE]
        // Same truncation with 10, so 47 becomes 40.
        min /= 10
        min *= 10
        calendar[Calendar.MINUTE] = min
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间 1分钟，取整
     */
    fun cleanMinute(timeMill: Long): Long {
        // Zeroes seconds and milliseconds.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 获取时间 1秒，取整
     */
    fun cleanMillSec(timeMill: Long): Long {
        // Zeroes only the millisecond field.
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * 清除时间，返回周一的时间戳
     */
    fun cleanWeek(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        // This six-argument set keeps year, month and day and sets hour, minute and second to 0.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        calendar[Calendar.MILLISECOND] = 0

        //获得当前时间为（一周中的一天）
        //星期一是2
        //星期天是1
        //星期二是3
        val week = calendar[Calendar.DAY_OF_WEEK]

        //判断星期一是否是这周的第一天，不是就 -1
        var inter = week - 1
        // Maps Sunday to 7, so the week runs from Monday (1) to Sunday (7).
        if (inter == 0) {
            inter = 7
        }
        // Steps back inter-1 days. A Wednesday gives inter 3 and moves back 2 days, while a Sunday
        // gives inter 7 and moves back 6 days to the Monday before it.
        calendar.add(Calendar.DATE, -inter + 1)
        return calendar.getTimeInMillis()
    }

    fun endWeek(timeMill: Long): Long {
        // Adds the fixed WEEK_TIME to that Monday and subtracts 1 ms, giving the last millisecond
        // of the week span.
        return cleanWeek(timeMill) + WEEK_TIME - 1
    }

    fun endDay(timeMill: Long): Long {
        // Adds the fixed DAY_TIME to local midnight and subtracts 1 ms.
        return cleanDay(timeMill) + DAY_TIME - 1
    }

    /**
     * 清除时间，返回本月第一天时间戳
     */
    fun cleanMonth(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        // Sets day 1 at 00:00:00 while keeping year and month.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1, 0, 0] = 0 //1号
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    fun endMonth(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1, 0, 0] = 0 //1号
        calendar[Calendar.MILLISECOND] = 0
        // Moves to the 1st of the next month so that subtracting 1 ms lands on the last
        // millisecond of this month. In February 2024 that is the 29th at 23:59:59.999.
        calendar.add(Calendar.MONTH, 1) //第二个月1号
        return calendar.getTimeInMillis() - 1
    }

    fun cleanYear(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        // Month 0 and day 1 give the first of January of the same year.
        calendar[calendar[Calendar.YEAR], 0, 1, 0, 0] = 0 //1号
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    fun endYear(timeMill: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        calendar[calendar[Calendar.YEAR], 0, 1, 0, 0] = 0 //1号
        calendar[Calendar.MILLISECOND] = 0
        // Moves to the first of January of the next year, so subtracting 1 ms gives the last
        // millisecond of this year.
        calendar.add(Calendar.YEAR, 1) // 第二年1号
        return calendar.getTimeInMillis() - 1
    }

    /**
     * Starts from the current time and overwrites every field down to the millisecond. Because the
     * Calendar is lenient, month 13 rolls into January of the next year.
     */
    fun yearMonth(year: Int, month: Int /*1-12*/): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DATE] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * Returns 1 for Monday through 7 for Sunday. The Calendar passed in has its time overwritten,
     * so a caller that shares one loses its previous value.
     */
    fun getWeekPosi(timeMill: Long, calendar: Calendar = Calendar.getInstance()): Int {
        val calendarDef = calendar
        calendarDef.setTimeInMillis(timeMill)
        val day = calendarDef[Calendar.DAY_OF_WEEK]
        var posi = day - 1
        if (posi == 0) posi = 7
        return posi
    }

    /**
     * Same approach as yearMonth. With a lenient Calendar, day 0 becomes the last day of the
     * previous month.
     */
    fun yearMonthDay(year: Int, month: Int /*1-12*/, day: Int /*1-31*/): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DATE] = day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.getTimeInMillis()
    }

    /**
     * Returns local [hour, minute], for example [15, 30] at 15:30.
     */
    fun hourMinute(timeMill: Long): IntArray {
        var min = 0
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeMill)
        val hour = calendar[Calendar.HOUR_OF_DAY]
        min = calendar[Calendar.MINUTE]
        return intArrayOf(hour, min)
    }

    /**
     * 返回距离0点的 小时 和 分钟  例如现在是15:30， 返回 15 ，30
     */
    fun getHourAndMin(time: Long): kotlin.Pair<Int, Int> {
        // The argument is read as a count of minutes, not as a timestamp: 930 gives 15 and 30. No
        // calendar or zone is involved.
        val hour = (time / 60L).toInt()
        val min = (time % 60L).toInt()
        logBx("hours$hour,minutes$min")
        return kotlin.Pair(hour, min)
    }

    /**
     * Both ends of the range are inclusive.
     */
    private fun checkDataTime(timeMills: Long, startMills: Long, endMills: Long): Boolean {
        return timeMills in startMills..endMills
    }

    /**
     * 检查数据时间是否合法
     * true - 合法；false - 非法
     * 合法限制：当前时间 - 2592000000 <= 数据时间 <= 当前时间 + 172800000
     */
    fun checkDataTime(timeBytes: ByteArray): Boolean {
        // A byte array shorter than 6 decodes to 0, which falls outside the window, so it gives
        // false.
        val tLong: Long = timeBytesToLong(timeBytes)
        return checkDataTime(tLong)
    }

    fun checkDeviceTime(timeBytes: ByteArray): Boolean {
        val tLong: Long = timeBytesToLong(timeBytes)
        val startMills = 946656000000L // 2000-01-01
        // The lower bound is the constant above. The upper bound is the value the cleanDay
        // extension returns for now, plus DAY_TIME. A short array decodes to 0 and fails the
        // check.
        return checkDataTime(tLong, startMills, System.currentTimeMillis().cleanDay() + DAY_TIME)
    }

    fun checkDataTime(timeMills: Long): Boolean {
        val curr = System.currentTimeMillis()
        // 2592000000 is 30 × DAY_TIME and 172800000 is 2 × DAY_TIME, so the window is measured
        // from the current clock.
        val start: Long = curr - 2592000000
        val end: Long = curr + 172800000
        return checkDataTime(timeMills, start, end)
    }

    /**
     * Reads a bit string from bytesToBinary. Characters 0–5 give the year offset from 2000, 6–9
     * the month, 10–14 the day, 15–19 the hour, 20–25 the minute and 26–31 the second. A string
     * shorter than 32 characters makes substring throw.
     */
    fun byteToTime(byte: ByteArray): Calendar {
        val calendar = Calendar.getInstance()
        val bin: String = byte.bytesToBinary()
        calendar[Calendar.YEAR] = 2000 + bin.substring(0..5).binaryToBytes().toIntBig()
        // The decoded month counts from 1, so subtracting 1 gives Calendar's zero-based month. A
        // value of 0 is clamped to January.
        var mon = bin.substring(6..9).binaryToBytes().toIntBig() - 1
        if (mon < 0) mon = 0
        calendar[Calendar.MONTH] = mon
        calendar[Calendar.DAY_OF_MONTH] = bin.substring(10..14).binaryToBytes().toIntBig()
        calendar[Calendar.HOUR_OF_DAY] = bin.substring(15..19).binaryToBytes().toIntBig()
        calendar[Calendar.MINUTE] = bin.substring(20..25).binaryToBytes().toIntBig()
        calendar[Calendar.SECOND] = bin.substring(26..31).binaryToBytes().toIntBig()
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    fun millisecondTimestampToByteSmall(timeMillis: Long = System.currentTimeMillis()): ByteArray {
        // Both byte methods default to the current clock. They differ only in using the
        // toByteSmall or the toByteBig extension to produce 8 bytes.
        return timeMillis.toByteSmall(8)
    }

    fun millisecondTimestampToByteBig(timeMillis: Long = System.currentTimeMillis()): ByteArray {
        return timeMillis.toByteBig(8)
    }

    /**
     * 设备时间转换为时间戳
     */
    fun timeBytesToLong(timeByte: ByteArray): Long {
        // Expects at least six bytes: year offset from 2000, month from 1, day, hour, minute and
        // second. Bytes after the sixth are ignored.
        return if (timeByte.size < 6) {
            0
        } else {
            val calendar = Calendar.getInstance()
            // Kotlin bytes are signed, so a byte above 127 reads as negative. For example, bytes
            // 24, 3, 15, 8, 30, 0 decode to 2024, March 15, 08:30:00 local time.
            calendar[timeByte[0] + 2000, timeByte[1] - 1, timeByte[2].toInt(), timeByte[3].toInt(), timeByte[4].toInt()] =
                timeByte[5].toInt()
            calendar[Calendar.MILLISECOND] = 0
            val tLong = calendar.timeInMillis
            tLong
        }
    }
}
