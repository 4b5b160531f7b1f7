/*
 * Turns a raw SleepDataDTO into a display-ready SleepData. from() clamps the reported minutes,
 * derives light sleep when none is given, and maps the quality text to a label, a numeric score
 * and a star rating. It then builds stage percentages and a sleep curve. Curve segments come from
 * the per-state list, placed relative to bedtime; when that list yields nothing, they come from
 * the stage totals laid end to end by withSequentialOffsets. The sleep goal is read from the
 * shared UserSession profile at the moment from() runs, so the same DTO can produce different goal
 * values.
 */
package com.selbedex.crabapple.iot.model

import app.ui.DateUtils
import user.session.UserSession
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every field has a default, so SleepData() builds an empty night with zero minutes and no charts.
 */
data class SleepData(
    val date: String = "",
    val totalSleepMinutes: Int = 0,
    val sleepQualityScore: Int = 0,
    val sleepScore: Int = 0,
    val sleepQualityLabel: String = "",
    val starRating: Float = 0f,
    val fallAsleepTime: String = "",
    val wakeUpTime: String = "",
    val sleepGoalMinutes: Int = 0,
    val sleepGoalRemainingMinutes: Int = 0,
    val longSleepMinutes: Int = 0,
    val chartStartLabel: String = "",
    val chartEndLabel: String = "",
    val chartTotalMinutes: Int = 0,
    val stageStats: List<SleepStageStat> = emptyList(),
    val curveSegments: List<SleepCurveSegment> = emptyList(),
    val aiAnalysisText: String? = null,
    val oxygenData: SleepOxygenChartData? = null,
    val heartRateData: SleepHeartRateChartData? = null,
    val hrvData: SleepHrvChartData? = null,
) {
    /** The older shape SleepDataMapper.mock builds: its fields map onto the ones above. */
    constructor(
        date: String, totalSleepMinutes: Int, awakeCount: Int, qualityLabel: String, qualityScore: Float,
        bedTimeText: String, wakeTimeText: String, goalMinutes: Int, remSleepMinutes: Int, deepSleepMinutes: Int,
        deepSleepRange: String, remSleepRange: String, lightSleepMinutes: Int, stages: List<SleepStageStat>,
        curveSegments: List<SleepCurveSegment>,
    ) : this(
        date = date, totalSleepMinutes = totalSleepMinutes, sleepQualityLabel = qualityLabel, starRating = qualityScore,
        fallAsleepTime = bedTimeText, wakeUpTime = wakeTimeText, sleepGoalMinutes = goalMinutes,
        longSleepMinutes = totalSleepMinutes, stageStats = stages, curveSegments = curveSegments,
    )

    companion object {
        // hasRemStage decides whether REM gets its own stage stat and its own fallback curve
        // segment; the parsed state list is used as given either way.
        fun from(sleepDataDTO: SleepDataDTO, hasRemStage: Boolean = false): SleepData {
            // Each reported count is clamped to zero or more before any arithmetic, so negative
            // inputs never produce negative stages, goals or chart lengths.
            val deepMinutes = sleepDataDTO.sleepDeepTime.coerceAtLeast(0)
            val awakeMinutes = sleepDataDTO.sleepAwakeTime.coerceAtLeast(0)
            val totalMinutes = sleepDataDTO.sleepTotalTime.coerceAtLeast(0)
            val remMinutes = sleepDataDTO.sleepRemTime.coerceAtLeast(0)

            // Without a reported light sleep value, derive it from the remaining total
            val rawLightMinutes = sleepDataDTO.sleepLightTime.coerceAtLeast(0)
            // Example: total 480, deep 120, rem 90, awake 30 gives light 240; REM is subtracted
            // even when hasRemStage is false.
            val lightMinutes = if (rawLightMinutes == 0) {
                (totalMinutes - deepMinutes - remMinutes - awakeMinutes).coerceAtLeast(0)
            } else {
                rawLightMinutes
            }

            // A blank quality becomes the default label, while any other text is kept as is.
            val qualityLabel = mapQuality(sleepDataDTO.sleepQuality)
            // With no user profile, the mapper's DEFAULT_GOAL_MINUTES is used instead.
            val sleepGoalMinutes = UserSession.userProfile?.sleepGoal ?: SleepDataMapper.DEFAULT_GOAL_MINUTES
            // Stops at zero once the goal is met: a goal of 480 with 500 minutes slept leaves 0.
            val sleepGoalRemainingMinutes = (sleepGoalMinutes - totalMinutes).coerceAtLeast(0)
            // The fallback is used only when no state entry has a positive duration, so one valid
            // entry is enough to skip it.
            val curveSegments = parseCurveSegments(sleepDataDTO.sleepStateList, sleepDataDTO.sleepDownTime).ifEmpty {
                buildFallbackCurve(deepMinutes, remMinutes, lightMinutes, awakeMinutes, hasRemStage)
            }

            val fallAsleepTime = DateUtils.normalizeTime(sleepDataDTO.sleepDownTime)
            val wakeUpTime = DateUtils.normalizeTime(sleepDataDTO.sleepUpTime)
            // Takes the text before the first space of ts, so a date-time ts keeps just its date
            // part; a ts with no space is kept whole after trimming.
            val dateStr = sleepDataDTO.ts.substringBefore(" ").trim()
            val chartStartLabel = DateUtils.formatTimeAndDate(sleepDataDTO.sleepDownTime, dateStr)
            val chartEndLabel = DateUtils.formatTimeAndDate(sleepDataDTO.sleepUpTime, dateStr)
            // The chart never spans less than the sleep total or 1 minute. For example, bedtime
            // "23:00" and wake-up "07:00" in time-only form parse on the same day, giving a
            // negative gap clamped to 0, so the span falls back to the total.
            val chartTotalMinutes = minutesBetween(sleepDataDTO.sleepDownTime, sleepDataDTO.sleepUpTime).let {
                if (it >= totalMinutes.coerceAtLeast(1)) it else totalMinutes.coerceAtLeast(1)
            }

            return SleepData(
                date = dateStr,
                totalSleepMinutes = totalMinutes,
                sleepQualityScore = qualityScore(sleepDataDTO.sleepQuality),
                sleepScore = sleepDataDTO.sleepScore,
                sleepQualityLabel = qualityLabel,
                starRating = starRating(sleepDataDTO.sleepQuality),
                fallAsleepTime = fallAsleepTime,
                wakeUpTime = wakeUpTime,
                sleepGoalMinutes = sleepGoalMinutes,
                sleepGoalRemainingMinutes = sleepGoalRemainingMinutes,
                longSleepMinutes = totalMinutes,
                chartStartLabel = chartStartLabel,
                chartEndLabel = chartEndLabel,
                chartTotalMinutes = chartTotalMinutes,
                stageStats = if (hasRemStage) {
                    // The percentages line up by index with the values list, so the order deep,
                    // REM, light, awake must match in both builders.
                    buildStageStatsWithRem(deepMinutes, remMinutes, lightMinutes, awakeMinutes)
                } else {
                    buildStageStats(deepMinutes, lightMinutes, awakeMinutes, )
                },
                curveSegments = curveSegments,
                oxygenData = SleepVitalChartMapperKt.toSleepOxygenData(sleepDataDTO.bo, dateStr),
                heartRateData = SleepVitalChartMapperKt.toSleepHeartRateData(sleepDataDTO.hr, dateStr),
                hrvData = SleepVitalChartMapperKt.toSleepHrvData(sleepDataDTO.hrv, dateStr),
            )
        }

        // Labels outside the five known ones get the same text as the default label that
        // mapQuality uses for blanks.
        fun qualityDescription(label: String): String = when (label) {
            "一般" -> "您的睡眠基本达标，但深睡或连续性仍有优化空间，可尝试睡前冥想或温水泡脚，保持入睡时间波动在30分钟以内，午后减少咖啡因摄入，睡前不饮酒，逐步提升睡眠连续性。"
            "优秀" -> "您的睡眠质量极佳，各阶段分布理想，请继续保持当前优秀的作息习惯，可尝试正念冥想提升情绪收益，并将您的健康经验分享给身边的人，持续监测长期趋势。"
            "极差" -> "您目前的睡眠状况急需改善，建议连续一周固定23点前入睡、7点前起床，卧室保持全黑安静，睡前1小时远离电子设备，尝试腹式呼吸放松神经。若长期无改善，请及时就医评估。"
            "欠佳" -> "您的睡眠时长或连续性存在不足，建议将睡眠目标设为8小时，逐步提前入睡。睡前2小时少饮水，晚餐清淡，白天多晒太阳并适度运动，但睡前3小时避免剧烈活动，持续观察调整效果。"
            "良好" -> "您的睡眠状态良好，请继续保持当前作息，可尝试睡前拉伸或阅读纸质书籍进一步放松，每周增加一次晨间户外活动，注意节假日避免熬夜，巩固现有成果。"
            else -> qualityDescription("一般")
        }

        private fun buildStageStats(deep: Int, light: Int, awake: Int): List<SleepStageStat> {
            val values = listOf(deep, light, awake)
            // The percentages come back in the same order as values, and that order is what the
            // indexes below rely on.
            val percentages = HeartRateZoneKt.distributeZonePercents(values, values.sum())
            return listOf(
                SleepStageStat(SleepStageType.DEEP, percentages[0], deep),
                SleepStageStat(SleepStageType.LIGHT, percentages[1], light),
                SleepStageStat(SleepStageType.AWAKE, percentages[2], awake),
            )
        }

        private fun buildStageStatsWithRem(deep: Int, rem: Int, light: Int, awake: Int): List<SleepStageStat> {
            val values = listOf(deep, rem, light, awake)
            val percentages = HeartRateZoneKt.distributeZonePercents(values, values.sum())
            return listOf(
                SleepStageStat(SleepStageType.DEEP, percentages[0], deep),
                SleepStageStat(SleepStageType.REM, percentages[1], rem),
                SleepStageStat(SleepStageType.LIGHT, percentages[2], light),
                SleepStageStat(SleepStageType.AWAKE, percentages[3], awake),
            )
        }

        private fun buildFallbackCurve(
            deep: Int,
            rem: Int,
            light: Int,
            awake: Int,
            hasRemStage: Boolean,
        ): List<SleepCurveSegment> {
            // Zero-minute stages are left out, and the rest follow a fixed order rather than the
            // order of the night.
            val minutes = if (hasRemStage) {
                listOfNotNull(
                    deep.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.DEEP, it) },
                    rem.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.REM, it) },
                    light.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.LIGHT, it) },
                    awake.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.AWAKE, it) },
                )
            } else {
                listOfNotNull(
                    deep.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.DEEP, it) },
                    light.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.LIGHT, it) },
                    awake.takeIf { it > 0 }?.let { SleepCurveSegment(SleepStageType.AWAKE, it) },
                )
            }
            // Example: durations 120, 240 and 30 give offsets 0, 120 and 360.
            return minutes.withSequentialOffsets()
        }

        private fun parseCurveSegments(
            stateList: List<SleepDataDTO.SleepStateDTO>,
            sleepDownTime: String,
        ): List<SleepCurveSegment> {
            return stateList.mapNotNull { state ->
                val minutes = state.durationTime.coerceAtLeast(0)
                // Entries with a zero or negative duration are dropped and add nothing to the
                // curve.
                if (minutes <= 0) return@mapNotNull null
                SleepCurveSegment(
                    type = mapStageType(state.sleepStatus),
                    durationMinutes = minutes,
                    startOffsetMinutes = offsetMinutesFromStart(state.startTime, sleepDownTime),
                )
            }
        }

        // Two distinct status strings both map to AWAKE, and any unrecognised status is drawn as
        // LIGHT.
        private fun mapStageType(status: String): SleepStageType = when (status) {
            "深睡" -> SleepStageType.DEEP
            "浅睡" -> SleepStageType.LIGHT
            "清醒" -> SleepStageType.AWAKE
            "REM", "快速眼动" -> SleepStageType.REM
            "苏醒" -> SleepStageType.AWAKE
            else -> SleepStageType.LIGHT
        }

        // Both branches return the input unchanged unless it is blank, so unknown labels reach the
        // UI as is.
        private fun mapQuality(sleepQuality: String): String = when (sleepQuality) {
            "极差", "欠佳", "一般", "良好", "优秀" -> sleepQuality
            else -> if (sleepQuality.isBlank()) "一般" else sleepQuality
        }

        // Reads the raw quality rather than the mapped label; blank and unknown text both score
        // 55, which matches the default label.
        private fun qualityScore(sleepQuality: String): Int = when (sleepQuality) {
            "优秀" -> 90
            "良好" -> 75
            "一般" -> 55
            "欠佳" -> 35
            "极差" -> 15
            else -> 55
        }

        // Uses the same fallback as qualityScore: any unknown or blank text gives 3 stars.
        private fun starRating(sleepQuality: String): Float = when (sleepQuality) {
            "优秀" -> 5f
            "良好" -> 4f
            "一般" -> 3f
            "欠佳" -> 2f
            "极差" -> 1f
            else -> 3f
        }

        // Returns 0 when either time fails to parse or when the end comes before the start.
        private fun minutesBetween(start: String, end: String): Int {
            val startDate = parseDateTime(start) ?: return 0
            val endDate = parseDateTime(end) ?: return 0
            // Integer division drops partial minutes, so a 90-second gap counts as 1.
            return ((endDate.time - startDate.time) / 60000L).toInt().coerceAtLeast(0)
        }

        // Example: bedtime "23:30" and segment "00:15" give -1395, and adding a day gives an
        // offset of 45 minutes.
        private fun offsetMinutesFromStart(segmentStart: String, sleepDownTime: String): Int {
            val segmentDate = parseDateTime(segmentStart) ?: return 0
            val betDate = parseDateTime(sleepDownTime) ?: return 0
            // Time-only values all parse onto the same epoch day, which is why a wrap past
            // midnight shows up as a negative difference.
            val diff = ((segmentDate.time - betDate.time) / 60000L).toInt()
            // A time-only segment start earlier than bedtime falls on the following day.
            return (if (diff < 0 && !segmentStart.contains('-')) diff + 24 * 60 else diff).coerceAtLeast(0)
        }

        // Tries each pattern in turn and returns the first successful parse
        private fun parseDateTime(value: String): Date? =
            listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "HH:mm").firstNotNullOfOrNull { pattern ->
                val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                // SimpleDateFormat tries the full date-time pattern first, so a value without
                // seconds fails it and falls through to the shorter patterns.
                try {
                    format.parse(value)
                } catch (e: ParseException) {
                    // Each failed pattern prints a stack trace, so a value that only matches a
                    // later pattern still logs the earlier failures.
                    e.printStackTrace()
                    null
                }
            }
    }
}

/**
 * Ignores any existing offsets and places the segments back to back from 0, each one starting
 * where the previous one ends.
 */
fun List<SleepCurveSegment>.withSequentialOffsets(): List<SleepCurveSegment> {
    var offset = 0
    return map { segment ->
        val segmentWithOffset = segment.copy(startOffsetMinutes = offset)
        // The offset grows after the copy, so each segment starts at the sum of the durations
        // before it.
        offset += segment.durationMinutes
        segmentWithOffset
    }
}
