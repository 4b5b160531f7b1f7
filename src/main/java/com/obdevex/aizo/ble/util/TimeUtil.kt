package com.obdevex.aizo.ble.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time formatting for logs and packets, in the phone's time zone.
 */
object TimeUtil {
    /** yyyy-MM-dd HH:mm:ss.SSS, used for log lines */
    fun getTime1(timeMillis: Long): String = format("yyyy-MM-dd HH:mm:ss.SSS", timeMillis)

    /** yyyy-MM-dd HH:mm:ss */
    fun getTime2(timeMillis: Long): String = format("yyyy-MM-dd HH:mm:ss", timeMillis)

    /** yyyy-MM-dd, used for the daily log file name */
    fun getTime3(timeMillis: Long): String = format("yyyy-MM-dd", timeMillis)

    fun getOnlyYear(timeMillis: Long): String = format("yyyy", timeMillis)

    fun getOnlyMonth(timeMillis: Long): String = format("MM", timeMillis)

    fun getOnlyDay(timeMillis: Long): String = format("dd", timeMillis)

    /** Start of the day (00:00:00.000) that timeMillis falls in. */
    fun cleanDay(timeMillis: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun format(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
