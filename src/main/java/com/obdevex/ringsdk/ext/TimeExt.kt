/*
 * Time helpers on epoch-millisecond values. Most of them delegate to TimeUtil to truncate a time
 * to the start of a unit or to find a unit's end. The rest compare truncated times with the
 * current clock, format second counts as clock or pace strings, and format millis with
 * SimpleDateFormat. The Long extensions at the end forward to the top-level functions of the same
 * name.
 */
package com.obdevex.ringsdk.ext

import android.annotation.SuppressLint
import com.obdevex.ringsdk.util.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date

/** 清除10分钟制*/
fun clean10Minute(time: Long): Long = TimeUtil.clean10Minute(time)

/** 清除5分钟制*/
fun clean5Minute(time: Long): Long = TimeUtil.clean5Minute(time)

/**清除默认格式 yyyy-MM-dd 00:00:00*/
fun cleanDay(time: Long): Long = TimeUtil.cleanDay(time)

/**清除半小时制*/
fun cleanHalfHour(time: Long): Long = TimeUtil.cleanHalfHour(time)

/**清除小时制*/
fun cleanHour(time: Long): Long = TimeUtil.cleanHour(time)

/**清除毫秒*/
fun cleanMillSec(time: Long): Long = TimeUtil.cleanMillSec(time)

/**清除分钟制*/
fun cleanMinute(time: Long): Long = TimeUtil.cleanMinute(time)

/**清除月制*/
fun cleanMonth(time: Long): Long = TimeUtil.cleanMonth(time)

/**清除周制*/
fun cleanWeek(time: Long): Long = TimeUtil.cleanWeek(time)

/**清除年制*/
fun cleanYear(time: Long): Long = TimeUtil.cleanYear(time)

/**获取天数*/
fun dayNum(time: Long) = TimeUtil.dayNum(cleanDay(time))

/**
 * 返回 time 当天的 hour 点
 * */
fun dayOfHour(time: Long, hour: Int) = TimeUtil.dayOfHour(time, hour)

/**月份结束*/
fun endMonth(time: Long) = TimeUtil.endMonth(time)

/**周结束 */
fun endWeek(time: Long) = TimeUtil.endWeek(time)

/**年结束*/
fun endYear(time: Long) = TimeUtil.endYear(time)

/**是否是当天*/
fun isCurrentDay(time: Long): Boolean {
    // Both sides are truncated to the start of their day, so any two times within the same day
    // compare equal.
    val day = cleanDay(time)
    val currentTime = cleanDay(System.currentTimeMillis())
    return day == currentTime
}

/**
 * Same approach as isCurrentDay, but truncated to the year.
 */
fun isCurrentYear(time: Long): Boolean {
    val day = cleanYear(time)
    val currentTime = cleanYear(System.currentTimeMillis())
    return day == currentTime
}

/**
 * 是否是昨天
 */
fun isYesterdayDay(time: Long): Boolean {
    val day = cleanDay(time)
    val currentTime = cleanDay(System.currentTimeMillis())
    // Yesterday only when the two day starts are exactly 86,400,000 ms apart.
    val big = currentTime - day
    val hour = 1000L * 60 * 60 * 24
    return big == hour
}

fun secondToTime(time: Long): String {
    //获取格式化
    val dayLong = 60 * 60 * 24
    val hourLong = 60 * 60
    val minuteLong = 60
    //天
    var day = time / dayLong
    // Total hours, not hours within a day, so durations over a day keep counting past 24.
    var hour = time / hourLong
    var minute = (time % dayLong % hourLong) / minuteLong
    // For example, 90061 s gives hour 25, minute 1, second 1, and the result is "25:01:01".
    var second = (time % dayLong % hourLong) % minuteLong
    String.format(appLocale, "%02d", day)
    // %02d pads to at least two digits. Larger values keep all their digits.
    return "${String.format(appLocale, "%02d", hour)}:${
        String.format(
            appLocale,
            "%02d",
            minute
        )
    }:${String.format(appLocale, "%02d", second)}"
}

/** 毫秒转 时:分:秒*/
fun millToTime(time: Long): String = secondToTime(time / 1000)

/** 秒制转成常见的配速*/
fun secondTo2Pace(time: Long): String = run {
    //获取格式化
    val minuteLong = 60
    // 330 seconds gives 5 and 30, which is shown as 05'30".
    var minute = time / minuteLong
    var second = time % minuteLong
    "${String.format(appLocale, "%02d", minute)}'${String.format(appLocale, "%02d", second)}\""
}

/** 毫秒转日期*/
@SuppressLint("SimpleDateFormat")
fun toDataString(time: Long, formatStr: String = "yyyy-MM-dd HH:mm:ss"): String {
    // Any exception, such as one from an invalid pattern, yields an empty string.
    return try {
        val date = Date(time)
        // A new formatter is built on each call.
        val sdf = SimpleDateFormat(formatStr, appLocale)
        sdf.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * JvmName keeps this extension apart from the top-level cleanDay, which would otherwise have the
 * same JVM signature.
 */
@JvmName("cleanDayOf")
fun Long.cleanDay(): Long = cleanDay(this)

@JvmName("cleanMillSecOf")
fun Long.cleanMillSec(): Long = cleanMillSec(this)

@JvmName("dayNumOf")
fun Long.dayNum() = dayNum(this)

/**
 * Forwards to the top-level toDataString with the same default pattern.
 */
@JvmName("toDataStringOf")
fun Long.toDataString(formatStr: String = "yyyy-MM-dd HH:mm:ss"): String = toDataString(this, formatStr)
