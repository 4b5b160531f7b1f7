package com.obdevex.aizo.base

import java.util.TimeZone
import kotlin.math.abs

/**
 * 时区管理类
 */
object TimeZoneManager {

    /**
     * 获取系统 TimeZone 列表
     */
    fun getAllTimeZones(): List<String> {
        // Sorts the IDs alphabetically in place before copying them to a list.
        val timeZones = TimeZone.getAvailableIDs().apply {
            if (size > 1) {
                sort()
            }
        }
        return timeZones.toList()
    }

    /**
     * 获取当前时区信息
     * @return TimeZoneInfo
     */
    fun getCurrentTimeZoneInfo(): TimeZoneInfo {
        val timeZone = TimeZone.getDefault()
        // One instant serves both offset fields, so they always agree.
        val now = System.currentTimeMillis()
        return TimeZoneInfo(
            id = timeZone.id,
            displayName = timeZone.displayName,
            rawOffset = timeZone.rawOffset,
            formattedOffset = timeZone.rawOffset.formatOffset(),
            currentOffset = timeZone.getOffset(now),
            currentFormattedOffset = timeZone.getOffset(now).formatOffset()
        )
    }

    data class TimeZoneInfo(
        val id: String, // "Asia/Shanghai"
        val displayName: String, // "China Standard Time"
        val rawOffset: Int, // -43200000 原始偏移量（不考虑夏令时）（带符号）
        val formattedOffset: String, // "-12:00" 原始偏移量格式化后字符串
        val currentOffset: Int, // 8*60*60*1000 获取当前的偏移量（会考虑夏令时）（带符号）
        val currentFormattedOffset: String, // "+08:00" 获取当前的偏移量（会考虑夏令时）格式化后字符串
    )

    /**
     * 获取系统时区偏移量，单位：ms
     * @return 当前时区偏移量，单位：ms
     */
    fun getSystemTimeZoneOffset(): Int {
        val timeZone: TimeZone = TimeZone.getDefault()
        val now: Long = System.currentTimeMillis()
        return timeZone.getOffset(now) // 8*60*60*1000
    }

    /**
     * @param offset 当前时区偏移量，单位：ms
     * @return 时区索引 (number)
     */
    fun getTimeZoneIndex(offset: Int): Int {
        // Converts milliseconds to 15-minute steps, truncating toward zero: +08:00 (28800000)
        // gives 32, and -03:30 (-12600000) gives -14.
        return (offset / 1000 / 60) / 15
    }


    /**
     * 根据传入的 UTC 时间戳及当前时区偏移，返回调整后的时间戳
     */
    fun timestampUtcToCurTimezone(timestamp: Long, offset: Int = 0): Long {
        // 将时间戳根据 UTC 和时区偏移进行调整
        // 原始时间戳是基于 UTC 的，加上时区偏移得到对应的时区时间
        // 时区偏移是从 UTC 到当前时区的差异
        // 例如：如果时区是 "+08:00"，偏移量就是 +8小时（以毫秒为单位）
        return timestamp + offset
    }

    /**
     * 根据传入的时区时间戳及当前时区偏移，返回转换为 UTC 时间戳
     */
    fun timestampCurTimezoneToUtc(timestamp: Long, offset: Int = 0): Long {
        // 将时间戳根据 UTC 和时区偏移进行调整
        // 原始时间戳是基于 UTC 的，减去时区偏移得到 UTC 时间
        // 时区偏移是从 UTC 到当前时区的差异
        // 例如：如果时区是 "+08:00"，偏移量就是 +8小时（以毫秒为单位）
        return timestamp - offset
    }

    /**
     * 获取当前时区偏移量(当前时区时间和UTC时间相差多少毫秒)，单位：ms
     * @return 当前时区偏移量(当前时区时间和UTC时间相差多少毫秒)，单位：ms
     */
    fun getTimeZoneOffset(): Int {
        // Includes daylight saving time, unlike rawOffset.
        return getCurrentTimeZoneInfo().currentOffset
    }

    /**
     * 获取 Int 类型的 GMT 偏移量的文本格式
     * 比如 rawOffset = 21600000 返回 "+06:00"
     * @receiver Int
     * @return String
     */
    private fun Int.formatOffset(): String {
        val offsetHours = this / (3600 * 1000)
        // Remainder keeps the sign of the offset, so abs drops it; the sign shows once, through
        // the hours. For example, -12600000 gives "-03:30".
        val offsetMinutes = (this / (60 * 1000)) % 60
        return String.format("%+03d:%02d", offsetHours, abs(offsetMinutes))
    }
}
