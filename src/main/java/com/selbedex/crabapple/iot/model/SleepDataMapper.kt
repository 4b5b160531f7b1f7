/*
 * Builds SleepData values for display and offers private helpers for turning raw sleep figures
 * into display values. mock picks one of two fixed stage curves and passes it through
 * withSequentialOffsets. It pairs that curve with fixed totals, quality, times and stage shares,
 * and fromReport returns that same sample. The helpers map scores to quality labels and stage
 * codes to stage types. They also turn raw time strings into clock and chart labels, and minute
 * totals into percentages, REM estimates and fallback curves.
 */
package com.selbedex.crabapple.iot.model

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object SleepDataMapper {

    /**
     * 570 minutes, that is 9 h 30 min.
     */
    const val DEFAULT_GOAL_MINUTES = 9 * 60 + 30

    /**
     * With REM, the stage minutes 114 + 82 + 341 + 8 add up to the 545 of totalSleepMinutes and
     * the percentages add up to 100. The curve segments total 600 minutes with REM and 510
     * without.
     */
    fun mock(date: String, includeRemSleep: Boolean = false): SleepData {
        val curve = if (includeRemSleep) {
            buildMockCurve().withSequentialOffsets()
        } else {
            buildMockCurveWithoutRem().withSequentialOffsets()
        }

        return SleepData(
            date = date,
            totalSleepMinutes = 545,
            awakeCount = 60,
            qualityLabel = "一般",
            qualityScore = 3.5f,
            bedTimeText = "22:50",
            wakeTimeText = "07:55",
            goalMinutes = DEFAULT_GOAL_MINUTES,
            remSleepMinutes = 25,
            deepSleepMinutes = 536,
            deepSleepRange = "10:50 PM, 04/05",
            remSleepRange = "07:55 AM, 04/06",
            lightSleepMinutes = 536,
            stages = if (includeRemSleep) {
                listOf(
                    SleepStageStat(SleepStageType.DEEP, 21, 114),
                    SleepStageStat(SleepStageType.REM, 15, 82),
                    SleepStageStat(SleepStageType.LIGHT, 63, 341),
                    SleepStageStat(SleepStageType.AWAKE, 1, 8)
                )
            } else {
                listOf(
                    SleepStageStat(SleepStageType.DEEP, 21, 114),
                    SleepStageStat(SleepStageType.LIGHT, 63, 341),
                    SleepStageStat(SleepStageType.AWAKE, 1, 8)
                )
            },
            curveSegments = curve
        )
    }

    // Ignores the report and returns fixed sample data.
    fun fromReport(report: SleepReportData, date: String): SleepData {
        return mock("2025-04-05")
    }

    /**
     * Thresholds are checked from the top down, so the first one met wins. A score of 65 fails 80
     * and passes 60, giving the second label with 4.0. Anything below 20, negatives included, gets
     * the last pair.
     */
    private fun mapQuality(score: Int): Pair<String, Float> {
        val quality = when {
            score >= 80 -> Pair("优秀", 5.0f)
            score >= 60 -> Pair("良好", 4.0f)
            score >= 40 -> Pair("一般", 3.5f)
            score >= 20 -> Pair("较差", 2.5f)
            else -> Pair("很差", 1.5f)
        }
        return quality
    }

    private fun percentOf(part: Int, total: Int): Int {
        // Example: 114 of 545 is 20.9 percent, rounded to 21, and the clamp keeps results in
        // 0..100. With a total of 0, a zero part gives NaN, which roundToInt throws on, while a
        // positive part gives infinity, which clamps to 100.
        return (part.toFloat() / total.toFloat() * 100).roundToInt().coerceIn(0, 100)
    }

    private fun estimateRemMinutes(
        totalMinutes: Int,
        deepMinutes: Int,
        lightMinutes: Int
    ): Int {
        // Minutes not covered by deep and light sleep, of which 20 percent is taken as REM.
        // Example: 480 − 100 − 300 = 80 gives 16, and a zero or negative remainder gives 0.
        val fallback = totalMinutes - deepMinutes - lightMinutes
        return if (fallback > 0) (fallback * 0.2f).roundToInt() else 0
    }

    private fun formatSleepClock(rawTime: String): String {
        if (rawTime.isBlank()) return "--:--"
        // All-digit strings are read as epoch milliseconds, so a compact yyyyMMddHHmmss value is
        // handled here and never reaches parseDateVariants.
        rawTime.toLongOrNull()?.let { timestamp ->
            return SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(Date(timestamp))
        }

        parseDateVariants(rawTime)?.let { date ->
            return SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(date)
        }

        // As a last resort, a string containing a colon keeps its first five characters, so "22:50
        // extra" becomes "22:50". Anything else is returned unchanged.
        return if (rawTime.length >= 5 && rawTime.contains(":")) {
            rawTime.take(5)
        } else {
            rawTime
        }
    }

    private fun formatChartLabel(time: String, dateStr: String): String {
        val clock = formatSleepClock(time)
        // If dateStr is not yyyy-MM-dd, the stack trace is printed and date becomes the raw
        // string, which is then shown as is in place of MM/dd.
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        } ?: dateStr

        val formattedDate = if (date is Date) {
            SimpleDateFormat("MM/dd", Locale.getDefault()).format(date)
        } else {
            date.toString()
        }

        // An hour that does not parse, as with "--:--", becomes 0 and so shows as 12 AM.
        val hour = clock.substringBefore(":").toIntOrNull() ?: 0
        val period = if (hour >= 12) "PM" else "AM"
        // 12-hour conversion turns 22 into 10 PM and 0 into 12 AM, and 12 stays 12 PM. Example:
        // "22:50" with "2025-04-05" yields "10:50 PM, 04/05".
        val displayHour = when {
            hour == 0 -> 12
            hour > 12 -> hour - 12
            else -> hour
        }

        return String.format(
            Locale.getDefault(),
            "%d:%s %s, %s",
            displayHour,
            clock.substringAfter(":", "00"),
            period,
            formattedDate
        )
    }

    private fun parseDateVariants(dateStr: String): Date? {
        // Patterns are tried in order, longest first, because parse accepts a matching prefix and
        // ignores the rest. A shorter pattern listed earlier would drop the seconds or the date,
        // and a time-only match yields a Date on the epoch day.
        val patterns = listOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "HH:mm"
        )
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            val parsed = try {
                format.parse(dateStr)
            } catch (e: ParseException) {
                // Each failed pattern prints its stack trace before the next one is tried.
                e.printStackTrace()
                null
            }
            if (parsed != null) {
                return parsed
            }
        }

        return try {
            // The compact form is tried last, and any exception here is swallowed and yields null.
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(dateStr)
        } catch (_: Exception) {
            null
        }
    }

    private fun mapStageType(stage: Int): SleepStageType {
        // Codes 4-7 map to the same types as 0-3, and any other code falls back to LIGHT.
        val stageType = when (stage) {
            0, 4 -> SleepStageType.AWAKE
            1, 5 -> SleepStageType.LIGHT
            2, 6 -> SleepStageType.DEEP
            3, 7 -> SleepStageType.REM
            else -> SleepStageType.LIGHT
        }
        return stageType
    }

    private fun buildFallbackCurve(
        deepMinutes: Int,
        remMinutes: Int,
        lightMinutes: Int,
        awakeMinutes: Int
    ): List<SleepCurveSegment> {
        // Segments come in the fixed order deep, REM, light, awake, one each. Stages with zero or
        // negative minutes are dropped, so all-zero input gives an empty list.
        return listOfNotNull(
            if (deepMinutes > 0) SleepCurveSegment(SleepStageType.DEEP, deepMinutes) else null,
            if (remMinutes > 0) SleepCurveSegment(SleepStageType.REM, remMinutes) else null,
            if (lightMinutes > 0) SleepCurveSegment(SleepStageType.LIGHT, lightMinutes) else null,
            if (awakeMinutes > 0) SleepCurveSegment(SleepStageType.AWAKE, awakeMinutes) else null
        )
    }

    /**
     * Eleven segments totalling 600 minutes, with REM appearing twice.
     */
    private fun buildMockCurve(): List<SleepCurveSegment> {
        return listOf(
            SleepCurveSegment(SleepStageType.LIGHT, 45),
            SleepCurveSegment(SleepStageType.DEEP, 60),
            SleepCurveSegment(SleepStageType.LIGHT, 30),
            SleepCurveSegment(SleepStageType.REM, 25),
            SleepCurveSegment(SleepStageType.LIGHT, 90),
            SleepCurveSegment(SleepStageType.DEEP, 50),
            SleepCurveSegment(SleepStageType.AWAKE, 5),
            SleepCurveSegment(SleepStageType.LIGHT, 120),
            SleepCurveSegment(SleepStageType.REM, 40),
            SleepCurveSegment(SleepStageType.DEEP, 55),
            SleepCurveSegment(SleepStageType.LIGHT, 80)
        )
    }

    /**
     * Seven segments totalling 510 minutes, using only light, deep and awake stages.
     */
    private fun buildMockCurveWithoutRem(): List<SleepCurveSegment> {
        return listOf(
            SleepCurveSegment(SleepStageType.LIGHT, 45),
            SleepCurveSegment(SleepStageType.DEEP, 60),
            SleepCurveSegment(SleepStageType.LIGHT, 145),
            SleepCurveSegment(SleepStageType.AWAKE, 5),
            SleepCurveSegment(SleepStageType.LIGHT, 120),
            SleepCurveSegment(SleepStageType.DEEP, 55),
            SleepCurveSegment(SleepStageType.LIGHT, 80)
        )
    }
}
