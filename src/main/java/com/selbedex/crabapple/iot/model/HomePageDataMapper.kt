/*
 * Turns the server's home-page DTO into a HomePageData and reconciles a locally held HomePageData
 * with one built from the network. fromDto runs each category's time string through
 * parseServerDateTime to get epoch millis, then through formatDisplayTime to get a display string,
 * so every metric carries both a display value and a millis timestamp. mergeNewer and replaceAll
 * then write network values into the local object in place and return that same object. mergeNewer
 * decides per category by comparing the millis fields, so those fields must stay filled by fromDto
 * for merging to work.
 */
package com.selbedex.crabapple.iot.model

import app.ui.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * API 数据映射：[HomePageDataDTO] -> [HomePageData]。
 */
object HomePageDataMapper {
    fun parseServerDateTime(dateTimeStr: String?): Long {
        // Null, empty or whitespace-only input yields 0, the same value returned when no pattern
        // parses, so callers treat 0 as "no time".
        if (dateTimeStr.isNullOrBlank()) return 0L
        // 去掉秒之后的小数部分
        val clean = dateTimeStr.trim().run {
            // Cuts the fractional-seconds tail only when the first dot comes after the first
            // colon: "08:30:15.123" becomes "08:30:15". With no colon, firstColon is -1, so any
            // dot cuts ("12.5" becomes "12"). With no dot, firstDot is -1 and the string is kept.
            val firstDot = indexOf('.')
            val firstColon = indexOf(':')
            if (firstDot > firstColon) substring(0, firstDot) else this
        }

        val patterns = listOf(
            "",
            "",
            "",
            ""
        )

        // Patterns are tried in list order and the first one whose parse yields a Date wins. A
        // ParseException only moves on to the next pattern; if every pattern fails the method
        // falls through to 0.
        for (p in patterns) {
            // A new SimpleDateFormat is built for each attempt rather than shared, so no formatter
            // instance outlives the call; parsing uses the device's default locale.
            val sdf = SimpleDateFormat(p, Locale.getDefault())
            val date = try {
                sdf.parse(clean)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            if (date != null) {
                return date.time
            }
        }

        return 0L
    }

    /**
     * Picks the first source that works: positive millis, then raw parsed by parseServerDateTime,
     * then raw tried against DateUtils patterns, then the raw text's last five characters. Called
     * without raw and with millis of 0 or less, it returns an empty string.
     */
    private fun formatDisplayTime(millis: Long, raw: String? = null): String {
        if (millis > 0L) {
            return DateUtils.formatTimestamp(millis)
        }
        // A blank raw also parses to 0 here, so it drops through to the "--:--" branch below
        // rather than being formatted.
        val parsedRaw = raw?.let { parseServerDateTime(it) } ?: 0L
        if (parsedRaw > 0L) {
            return DateUtils.formatTimestamp(parsedRaw)
        }
        if (raw == null) return ""
        if (raw.isBlank()) return "--:--"
        // These patterns go through DateUtils.parseDate; a null result skips to the next pattern,
        // and the first hit is reformatted and returned.
        val patterns = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "")
        for (p in patterns) {
            val date = DateUtils.parseDate(raw, p) ?: continue
            return DateUtils.formatDate("", date)
        }
        // Last resort keeps only the final five characters, e.g. "abc08:30" gives "08:30"; strings
        // shorter than five are returned whole.
        return raw.length.let { len ->
            if (len >= 5) raw.substring(len - 5) else raw
        }
    }

    /**
     * Compares year and day-of-year in the default Calendar's time zone, so whether two instants
     * count as the same day depends on the device's zone.
     */
    private fun isSameCalendarDay(a: Long, b: Long): Boolean {
        // A non-positive timestamp means "unknown" and never counts as the same day, so mergeNewer
        // replaces step totals on the first sync instead of taking a max against an empty record.
        if (a <= 0L || b <= 0L) return false
        val ca = java.util.Calendar.getInstance().apply { timeInMillis = a }
        val cb = java.util.Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(java.util.Calendar.YEAR) == cb.get(java.util.Calendar.YEAR) &&
                ca.get(java.util.Calendar.DAY_OF_YEAR) == cb.get(java.util.Calendar.DAY_OF_YEAR)
    }

    /** 可空字段映射为默认值；时间字段解析为毫秒并格式化为展示字符串。 */
    fun fromDto(dto: HomePageDataDTO): HomePageData {
        val heartRateMillis = parseServerDateTime(dto.latestHeartRateTime)
        val bloodPressureMillis = parseServerDateTime(dto.latestBloodPressureTime)
        val oxygenMillis = parseServerDateTime(dto.latestOxygenTime)
        val stepMillis = parseServerDateTime(dto.latestSportTime)
        val tempMillis = parseServerDateTime(dto.latestTemperatureTime)
        val hrvMillis = parseServerDateTime(dto.latestHrvTime)
        val ecgMillis = parseServerDateTime(dto.latestEcgTime)
        val pressureMillis = parseServerDateTime(dto.latestPressureTime)
        val sleepDownTimeMillis = parseServerDateTime(dto.sleepDownTime)
        val sleepUpTimeMillis = parseServerDateTime(dto.sleepUpTime)
        // The sleep sync time is the later of falling asleep and waking; if both fail to parse
        // this is 0 and sleepSyncStr becomes "".
        val sleepLatestSyncSleepTimeRaw = maxOf(sleepDownTimeMillis, sleepUpTimeMillis)
        val sleepSyncStr = formatDisplayTime(sleepLatestSyncSleepTimeRaw)
        // 入睡/醒来时间优先使用解析出的毫秒，解析失败时回退到原始字符串。
        val sleepDownTimeDisplay = formatDisplayTime(sleepDownTimeMillis, dto.sleepDownTime)
        val sleepUpTimeDisplay = formatDisplayTime(sleepUpTimeMillis, dto.sleepUpTime)
        return HomePageData(
            totalSleepTime = dto.totalSleepTime ?: 0,
            latestSyncSleepTime = sleepSyncStr,
            sleepDownTime = sleepDownTimeDisplay,
            sleepUpTime = sleepUpTimeDisplay,
            totalStep = dto.totalStep ?: 0,
            totalDistance = dto.totalDistance ?: 0f,
            totalCalorie = dto.totalCalorie ?: 0f,
            latestHeartRate = dto.latestHeartRate ?: 0,
            latestHeartRateTime = formatDisplayTime(heartRateMillis),
            latestSystolic = dto.latestSystolic ?: 0,
            latestDiastolic = dto.latestDiastolic ?: 0,
            latestBloodPressureTime = formatDisplayTime(bloodPressureMillis),
            latestOxygen = dto.latestOxygen?.takeIf { it.isNotBlank() } ?: "0",
            latestOxygenTime = formatDisplayTime(oxygenMillis),
            latestTemperature = dto.latestTemperature ?: 0f,
            latestTemperatureTime = formatDisplayTime(tempMillis),
            latestHrv = dto.latestHrv?.takeIf { it.isNotBlank() } ?: "",
            latestHrvTime = formatDisplayTime(hrvMillis),
            latestEcg = buildEcgDisplay(dto.latestEcgAvgRate, dto.latestEcgRhythm),
            latestEcgTime = formatDisplayTime(ecgMillis),
            latestPressure = dto.latestPressure?.toIntOrNull() ?: 0,
            latestPressureTime = formatDisplayTime(pressureMillis),
            latestSyncSleepTimeMillis = sleepLatestSyncSleepTimeRaw,
            sleepDownTimeMillis = sleepDownTimeMillis,
            sleepUpTimeMillis = sleepUpTimeMillis,
            latestStepTimeMillis = stepMillis,
            latestHeartRateTimeMillis = heartRateMillis,
            latestBloodPressureTimeMillis = bloodPressureMillis,
            latestOxygenTimeMillis = oxygenMillis,
            latestTemperatureTimeMillis = tempMillis,
            latestHrvTimeMillis = hrvMillis,
            latestEcgTimeMillis = ecgMillis,
            latestPressureTimeMillis = pressureMillis
        )
    }

    private fun buildEcgDisplay(avgRate: String?, rhythm: String?): String {
        // Blank or null parts are dropped before joining: "72" and "Normal" give "72/Normal", a
        // single present part is returned alone, and none gives "".
        val parts = listOfNotNull(
            avgRate?.takeIf { it.isNotBlank() },
            rhythm?.takeIf { it.isNotBlank() }
        )
        return parts.joinToString("/")
    }

    /**
     * 按“最新时间更大”合并：逐类比较 time，比 local 更新就覆盖对应字段，否则保留 local。
     */
    fun mergeNewer(local: HomePageData, network: HomePageData): HomePageData {
        // The network sleep time is recomputed from the down/up millis rather than read from
        // network.latestSyncSleepTimeMillis, matching how fromDto derives it.
        val sleepMillis = maxOf(
            network.sleepDownTimeMillis,
            network.sleepUpTimeMillis
        )
        // Comparisons are strictly greater, so on equal timestamps the local values win, and a
        // network category with time 0 never overwrites anything.
        if (sleepMillis > local.latestSyncSleepTimeMillis) {
            local.totalSleepTime = network.totalSleepTime
            local.sleepDownTime = network.sleepDownTime
            local.sleepUpTime = network.sleepUpTime
            local.latestSyncSleepTime = network.latestSyncSleepTime
            local.sleepDownTimeMillis = network.sleepDownTimeMillis
            local.sleepUpTimeMillis = network.sleepUpTimeMillis
            local.latestSyncSleepTimeMillis = sleepMillis
        }
        if (network.latestStepTimeMillis > local.latestStepTimeMillis ) {
            // Within the same day each total keeps the larger value, chosen independently. For
            // example, local 5000 steps at 10:00 and network 4800 steps at 11:00 keep 5000, but
            // the step time advances to 11:00. On a different day the network totals replace the
            // local ones.
            if (isSameCalendarDay(local.latestStepTimeMillis, network.latestStepTimeMillis)) {
                local.totalStep = maxOf(local.totalStep, network.totalStep)
                local.totalCalorie = maxOf(local.totalCalorie, network.totalCalorie)
                local.totalDistance = maxOf(local.totalDistance, network.totalDistance)
            } else {
                local.totalStep = network.totalStep
                local.totalDistance = network.totalDistance
                local.totalCalorie = network.totalCalorie
            }
            local.latestStepTimeMillis = network.latestStepTimeMillis
        }
        // Each remaining category moves its value, display time and millis together, so a later
        // merge compares against the timestamp of the value actually shown.
        if (network.latestHeartRateTimeMillis > local.latestHeartRateTimeMillis) {
            local.latestHeartRate = network.latestHeartRate
            local.latestHeartRateTime = network.latestHeartRateTime
            local.latestHeartRateTimeMillis = network.latestHeartRateTimeMillis
        }
        if (network.latestBloodPressureTimeMillis > local.latestBloodPressureTimeMillis) {
            local.latestSystolic = network.latestSystolic
            local.latestDiastolic = network.latestDiastolic
            local.latestBloodPressureTime = network.latestBloodPressureTime
            local.latestBloodPressureTimeMillis = network.latestBloodPressureTimeMillis
        }
        if (network.latestOxygenTimeMillis > local.latestOxygenTimeMillis) {
            local.latestOxygen = network.latestOxygen
            local.latestOxygenTime = network.latestOxygenTime
            local.latestOxygenTimeMillis = network.latestOxygenTimeMillis
        }
        if (network.latestTemperatureTimeMillis > local.latestTemperatureTimeMillis) {
            local.latestTemperature = network.latestTemperature
            local.latestTemperatureTime = network.latestTemperatureTime
            local.latestTemperatureTimeMillis = network.latestTemperatureTimeMillis
        }
        if (network.latestHrvTimeMillis > local.latestHrvTimeMillis) {
            local.latestHrv = network.latestHrv
            local.latestHrvTime = network.latestHrvTime
            local.latestHrvTimeMillis = network.latestHrvTimeMillis
        }
        if (network.latestEcgTimeMillis > local.latestEcgTimeMillis) {
            local.latestEcg = network.latestEcg
            local.latestEcgTime = network.latestEcgTime
            local.latestEcgTimeMillis = network.latestEcgTimeMillis
        }
        if (network.latestPressureTimeMillis > local.latestPressureTimeMillis) {
            local.latestPressure = network.latestPressure
            local.latestPressureTime = network.latestPressureTime
            local.latestPressureTimeMillis = network.latestPressureTimeMillis
        }
        // The returned object is the same instance passed as local, already mutated; callers
        // holding local see the changes.
        return local
    }

    /**
     * 用 network 整体覆盖 local（包括所有展示字段与时间戳），保留 local 的步数目标。
     */
    fun replaceAll(local: HomePageData, network: HomePageData): HomePageData {
        // Unlike mergeNewer, no timestamps are compared: every network field is copied, even older
        // ones or ones with time 0.
        val preservedGoal = local.stepGoal
        val sleepMillis = maxOf(
            network.sleepDownTimeMillis,
            network.sleepUpTimeMillis
        )
        local.totalSleepTime = network.totalSleepTime
        local.sleepDownTime = network.sleepDownTime
        local.sleepUpTime = network.sleepUpTime
        local.latestSyncSleepTime = network.latestSyncSleepTime
        local.sleepDownTimeMillis = network.sleepDownTimeMillis
        local.sleepUpTimeMillis = network.sleepUpTimeMillis
        // As in mergeNewer, the stored sleep sync millis is the later of the network's down/up
        // times.
        local.latestSyncSleepTimeMillis = sleepMillis
        local.totalStep = network.totalStep
        local.totalDistance = network.totalDistance
        local.totalCalorie = network.totalCalorie
        local.latestStepTimeMillis = network.latestStepTimeMillis
        local.latestHeartRate = network.latestHeartRate
        local.latestHeartRateTime = network.latestHeartRateTime
        local.latestHeartRateTimeMillis = network.latestHeartRateTimeMillis
        local.latestSystolic = network.latestSystolic
        local.latestDiastolic = network.latestDiastolic
        local.latestBloodPressureTime = network.latestBloodPressureTime
        local.latestBloodPressureTimeMillis = network.latestBloodPressureTimeMillis
        local.latestOxygen = network.latestOxygen
        local.latestOxygenTime = network.latestOxygenTime
        local.latestOxygenTimeMillis = network.latestOxygenTimeMillis
        local.latestTemperature = network.latestTemperature
        local.latestTemperatureTime = network.latestTemperatureTime
        local.latestTemperatureTimeMillis = network.latestTemperatureTimeMillis
        local.latestHrv = network.latestHrv
        local.latestHrvTime = network.latestHrvTime
        local.latestHrvTimeMillis = network.latestHrvTimeMillis
        local.latestEcg = network.latestEcg
        local.latestEcgTime = network.latestEcgTime
        local.latestEcgTimeMillis = network.latestEcgTimeMillis
        local.latestPressure = network.latestPressure
        local.latestPressureTime = network.latestPressureTime
        local.latestPressureTimeMillis = network.latestPressureTimeMillis
        // stepGoal is the only field the network value does not overwrite; the goal read at entry
        // is written back last.
        local.stepGoal = preservedGoal
        return local
    }
}
