/*
 * Calls HealthScoreAlgorithm.calculateHealthScore directly with hand-built SleepRecord lists and
 * empty lists for the other inputs, then checks single sub-scores. MMKV is initialised before each
 * test. Each night record's stage durations are chosen freely, and its total runs 30 minutes above
 * their sum.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.SleepRecord
import com.obdevex.ringsdk.score.HealthScoreAlgorithm
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The day's health score from the synced records: its sleep part scores the night's sleep time,
 * 480 minutes being the best.
 */
@RunWith(RobolectricTestRunner::class)
class HealthScoreTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    private fun night(date: Long, deep: Int, light: Int, rem: Int) = SleepRecord().apply {
        this.date = date
        sleepType = Constant.SLEEP_NIGHT
        deepDuration = deep
        lightDuration = light
        remDuration = rem
        // Total is the stages' sum plus 30 minutes, so it never equals the stage sum.
        totalDuration = deep + light + rem + 30
    }

    private fun sleepDurationScore(vararg nights: SleepRecord, date: Long = DAY) =
        HealthScoreAlgorithm.calculateHealthScore(date, nights.toList(), emptyList(), emptyList(), emptyList())
            .sleepScore!!.sleepDurationScore

    @Test
    fun sleepTimeIsScoredAgainstEightHours() {
        // Stages of 120 + 300 + 60 = 480 minutes, the best value, score 100; stages of 60 + 200 +
        // 40 = 300 minutes score 50.
        assertEquals(100, sleepDurationScore(night(DAY, 120, 300, 60)))
        assertEquals(50, sleepDurationScore(night(DAY, 60, 200, 40)))
    }

    @Test
    fun onlyTheNightOfTheDayCounts() {
        // A night dated one day (86 400 000 ms) earlier scores 0, and an empty input still returns
        // the requested date.
        assertEquals(0, sleepDurationScore(night(DAY - 86_400_000L, 120, 300, 60)))
        assertEquals(DAY, HealthScoreAlgorithm.calculateHealthScore(DAY, emptyList(), emptyList(), emptyList(), emptyList()).date)
    }

    @Test
    fun aNightWithoutHeartRateSamplesGetsNoRecoveryOrRestingHeartRateScore() {
        // An eight-hour night ending at DAY, while the heart-rate list passed in stays empty.
        val sleep = night(DAY, 120, 300, 60).apply { startTime = DAY - 8 * 3_600_000L; endTime = DAY }
        val readiness = HealthScoreAlgorithm.calculateHealthScore(DAY, listOf(sleep), emptyList(), emptyList(), emptyList())
            .readinessScore!!
        assertEquals(0, readiness.recoveryIndexScore)
        assertEquals(0, readiness.rhrScore)
    }

    private companion object {
        /**
         * An epoch-millisecond value used as the date of every record and request.
         */
        const val DAY = 1_700_000_000_000L
    }
}
