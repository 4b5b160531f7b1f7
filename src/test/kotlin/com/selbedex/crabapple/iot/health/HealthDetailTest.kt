/*
 * Tests for the health detail screens. Each test signs in a new user and seeds the shared test
 * server with band reports, or with the watch's temperature report. It then opens the health home
 * and clicks a tile or the daily card, and builds the detail activity from the intent that click
 * started. `HealthTestServer.await` moves the main looper in 100 ms steps until the screen shows
 * the seeded data. The assertions then check derived values such as ranges, averages, goals and
 * hourly bars. Each test uses its own phone number and band MAC.
 */
package com.selbedex.crabapple.iot.health

import android.app.Activity
import android.os.Looper
import android.view.View
import com.selbedex.crabapple.databinding.ActivityEducationBinding
import com.selbedex.crabapple.databinding.ActivityOxygenBinding
import com.selbedex.crabapple.databinding.ItemCalendarMonthBinding
import com.selbedex.crabapple.iot.activity.CalendarPickerActivity
import com.selbedex.crabapple.iot.activity.DailyStepDetailActivity
import com.selbedex.crabapple.iot.activity.EducationActivity
import com.selbedex.crabapple.iot.activity.HRVActivity
import com.selbedex.crabapple.iot.activity.OxygenActivity
import com.selbedex.crabapple.iot.activity.SleepDetailActivity
import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity
import com.selbedex.crabapple.iot.fragment.DailyActivityFragment
import com.selbedex.crabapple.iot.fragment.SleepDataFragment
import com.selbedex.crabapple.iot.model.BdSleepStateData
import com.selbedex.crabapple.iot.model.BloodOxygenReportData
import com.selbedex.crabapple.iot.model.SleepReportData
import com.selbedex.crabapple.iot.utesdk.model.StepOneDayReportData
import com.selbedex.crabapple.iot.utesdk.model.StepOneHourReportData
import com.selbedex.crabapple.iot.watch.WatchDataReporter
import healthdata.TemperatureRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The detail screens the health tab opens (its tiles and the daily activity card's "more"), each
 * showing what the device reported for the day (the night against the user's own sleep goal); the
 * oxygen screen's calendar picks another day and its science card opens the education page.
 */
@RunWith(RobolectricTestRunner::class)
class HealthDetailTest {

    /**
     * The default locale's `yyyy-MM-dd` form is used. `today` is fixed when the test instance is
     * built, so the reports and the assertions of a test all use the same day.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val today = day.format(Calendar.getInstance().time)

    /**
     * The day key is the date without dashes, and the timestamp joins the date and the time with a
     * space. The third argument is always 0 here.
     */
    private fun oxygen(date: String, time: String, value: Int) =
        BloodOxygenReportData(date.replace("-", ""), "$date $time", 0, value)

    @Test
    fun oxygenShowsTheDayAndTheCalendarPicksAnotherDayAndScienceOpensEducation() {
        // The report sent next binds its band to this account, so sign-in must come first.
        HealthTestServer.signIn("13800000511")
        // A day of the same month with data before today (today itself on the 1st).
        val earlier = Calendar.getInstance().apply { if (get(Calendar.DAY_OF_MONTH) > 1) add(Calendar.DATE, -1) }
        // On the 15th, `earlier` is the 14th. On the 1st it stays the 1st, so `other` equals
        // `today` and the check after the pick is skipped.
        val other = day.format(earlier.time)
        // Today's readings are 97 at 07:00 and 99 at 08:00, and `other` holds a single 93.
        HealthTestServer.report("A1:B2:C3:D4:E5:11", listOf(oxygen(other, "03:00:00", 93), oxygen(today, "07:00:00", 97), oxygen(today, "08:00:00", 99))) { reportBloodOxygen(it) }

        val screen = HealthTestServer.openFromHealthTab("血氧", OxygenActivity::class.java)
        val binding = screen.binding as ActivityOxygenBinding
        // The latest reading is the 08:00 one (99). The range spans the day's lowest and highest
        // readings, 97 and 99.
        HealthTestServer.await { binding.tvLatestValue.text.toString() == "99%" }
        assertEquals("97%-99%", binding.tvOxygenRange.text.toString())

        // The calendar marks the days the server holds data for; a tap returns the day to the screen.
        binding.ivNavCalendar.performClick()
        // The picker was started for a result. Its intent is kept as the request that
        // `receiveResult` answers below.
        val pickIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CalendarPickerActivity::class.java, pickIntent).setup().get()
        // Both the picker's set of days with data and the rendered months are awaited before the
        // grid is read.
        HealthTestServer.await { picker.datesWithData.containsAll(listOf(other, today)) && picker.binding.rvMonths.childCount > 0 }
        // `findViewByPosition` returns null when position 2 isn't laid out, and the `!!` then
        // fails the test.
        val month = ItemCalendarMonthBinding.bind(picker.binding.rvMonths.layoutManager!!.findViewByPosition(2)!!)
        // Only visible slots whose label is the day-of-month of `earlier` match.
        month.dayGrid.daySlots.first { it.container.visibility == View.VISIBLE && it.label.text.toString() == earlier.get(Calendar.DAY_OF_MONTH).toString() }
            .container.performClick()
        // A tap on a day finishes the picker at once.
        assertTrue(picker.isFinishing)
        // Robolectric doesn't deliver results on its own, so the picker's result intent is handed
        // to the oxygen screen here.
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // That day's only reading is 93, so the latest value changes to it.
        if (other != today) HealthTestServer.await { binding.tvLatestValue.text.toString() == "93%" }

        // The science card starts the education page, and its title is then checked.
        binding.cardOxygenScience.performClick()
        val education = Robolectric.buildActivity(EducationActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("了解血氧", (education.binding as ActivityEducationBinding).tvTitle.text.toString())
    }

    @Test
    fun temperatureShowsWhatTheWatchReported() {
        HealthTestServer.signIn("13800000512")
        val now = System.currentTimeMillis()
        // The watch reports body temperature itself (WatchDataReporter), which binds it to the account.
        WatchDataReporter.reportTemperatureList("A1:B2:C3:D4:E5:12", listOf(
            TemperatureRecord().apply { bodyTemp = 36.4f; temperature = 33f; timestamp = now - 60_000 },
            TemperatureRecord().apply { bodyTemp = 36.8f; temperature = 33f; timestamp = now }))
        HealthTestServer.await { HealthTestServer.server.user("13800000512").devices.isNotEmpty() } // the report is sent on its own thread

        val screen = HealthTestServer.openFromHealthTab("体温", TemperatureDetailActivity::class.java)
        // The two body temperatures, 36.4 and 36.8, average 36.6. `startsWith` allows for any
        // further digits.
        HealthTestServer.await { screen.binding.tvAvgValue.text.toString().startsWith("36.6") }
        // The latest value comes from the record stamped `now`, which is 36.8.
        assertTrue(screen.binding.tvLatestValue.text.toString().startsWith("36.8"))
    }

    @Test
    fun hrvShowsNoReadingsWhenNoneWereReported() {
        HealthTestServer.signIn("13800000513")
        // Only an oxygen reading is sent, so a band is bound but no HRV data exists.
        HealthTestServer.report("A1:B2:C3:D4:E5:13", listOf(oxygen(today, "07:00:00", 97))) { reportBloodOxygen(it) }

        val screen = HealthTestServer.openFromHealthTab("HRV", HRVActivity::class.java)
        // The screen is read only once its view model has set the HRV data.
        HealthTestServer.await { screen.viewModel.hrvData.isInitialized }
        // With no readings, the value shows 0 and the status label stays hidden.
        assertEquals("0", screen.binding.tvLatestValue.text.toString())
        assertEquals(View.GONE, screen.binding.tvHrvStatus.visibility)
    }

    @Test
    fun sleepDetailShowsTheNight() {
        HealthTestServer.signIn("13800000514")
        // Bedtime is 00:30 on today's local date.
        val down = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse("$today 00:30")!!.time
        // Waking is 450 minutes later, at 08:00.
        val up = down + 450 * 60_000L
        // A night as the band's sleep sync reports it: 7 h 30 min, of which 2 h deep.
        HealthTestServer.report("A1:B2:C3:D4:E5:14", listOf(SleepReportData(today.replace("-", ""), 120, 300, 30, 1, down, up, 450, 0, 0,
            listOf(BdSleepStateData(down, down + 120 * 60_000L, 120, 0), BdSleepStateData(down + 120 * 60_000L, up, 330, 1))))) { reportSleepData(it) }

        // The profile is set before the home opens, because the home reads it from the server.
        HealthTestServer.server.user("13800000514").profile = HealthTestServer.herProfile()

        val home = HealthTestServer.openHealthHome()
        // The step goal 10000 comes from that profile. Waiting for it means the profile has loaded
        // before the sleep screen opens.
        HealthTestServer.await { home.currentDevice != null && home.binding.layoutDailyActivity.tvGoalSteps.text.toString() == "10000" }
        val screen = Robolectric.buildActivity(SleepDetailActivity::class.java, HealthTestServer.clickTile(home, "睡眠")).setup().get()
        // Idling attaches the fragments, so the `SleepDataFragment` can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val sleep = screen.supportFragmentManager.fragments.first { it is SleepDataFragment } as SleepDataFragment
        // The duration shown is the report's 450 minutes, that is 7 hours 30 minutes.
        HealthTestServer.await { sleep.binding.tvSleepDurationValue.text.toString() == "7时30分" }
        assertEquals("8时00分", sleep.binding.tvSleepGoalValue.text.toString()) // her sleep goal, 480 minutes
    }

    @Test
    fun dailyStepsShowTheDayTheBandReported() {
        HealthTestServer.signIn("13800000515")
        // The band's step sync (HealthSyncManager.reportSteps): one day with its hourly steps, the day's running total,
        // so a later sync of the day takes the place of an earlier one.
        HealthTestServer.report("A1:B2:C3:D4:E5:15", listOf(StepOneDayReportData(today.replace("-", ""), 2500, 1.8f, 90f,
            listOf(StepOneHourReportData(480, 2500))))) { reportDailyHealthData(it) }
        // This second sync of the same day carries the larger running total and both hours, and it
        // is the one the screen must show.
        HealthTestServer.report("A1:B2:C3:D4:E5:15", listOf(StepOneDayReportData(today.replace("-", ""), 6000, 4.256f, 210.7f,
            listOf(StepOneHourReportData(480, 2500), StepOneHourReportData(540, 3500))))) { reportDailyHealthData(it) }

        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.currentDevice != null }
        home.binding.tvMore.performClick()
        // The "more" click starts its activity through the application, so the intent is taken
        // from the application's shadow.
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(DailyStepDetailActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = screen.supportFragmentManager.fragments.first { it is DailyActivityFragment } as DailyActivityFragment
        // `%,d` groups digits as the default locale does, for example "6,000".
        HealthTestServer.await { steps.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == "%,d".format(6000) }
        // 4.256 is shown as 4.25, so the digits are cut, not rounded (rounding gives 4.26).
        // Likewise 210.7 is shown as 210.
        assertEquals("4.25", steps.binding.tvCardDistanceValue.text.toString())
        assertEquals("210", steps.binding.tvCardCalorieValue.text.toString())
        // the chart's bars stand at the hours the band reported (08:00 and 09:00)
        assertEquals(listOf(2500, 3500), steps.binding.viewStepChart.hourlySteps.slice(8..9))
    }
}
