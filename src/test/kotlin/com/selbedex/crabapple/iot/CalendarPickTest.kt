/*
 * Reports two days of steps and one night of sleep for a single MAC, then opens the daily steps
 * screen from the health home. It checks that today's count shows, then picks yesterday and
 * expects yesterday's count. The sleep screen, opened from the health tab, is then moved to
 * yesterday in the same way, and its duration is checked. pickYesterday drives the calendar picker
 * by hand. It takes the intent the screen started for a result, builds the picker from that
 * intent, taps the day and hands the picker's result intent back to the screen.
 */
package com.selbedex.crabapple.iot

import android.app.Activity
import android.os.Looper
import android.view.View
import com.selbedex.crabapple.databinding.ItemCalendarMonthBinding
import com.selbedex.crabapple.iot.activity.CalendarPickerActivity
import com.selbedex.crabapple.iot.activity.DailyStepDetailActivity
import com.selbedex.crabapple.iot.activity.SleepDetailActivity
import com.selbedex.crabapple.iot.fragment.DailyActivityFragment
import com.selbedex.crabapple.iot.fragment.SleepDataFragment
import com.selbedex.crabapple.iot.health.HealthTestServer
import com.selbedex.crabapple.iot.model.SleepReportData
import com.selbedex.crabapple.iot.utesdk.model.StepOneDayReportData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The calendar of the daily steps and sleep screens: the day picked there is the day they show. */
@RunWith(RobolectricTestRunner::class)
class CalendarPickTest {

    private val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }

    /** Taps the calendar button, picks yesterday in the month grid and hands the picker's result back, as the system does. */
    private fun pickYesterday(screen: Activity, calendarButton: View) {
        calendarButton.performClick()
        // Robolectric does not start the picker, so it is built from the intent the screen asked
        // for.
        val pickIntent = shadowOf(screen).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CalendarPickerActivity::class.java, pickIntent).setup().get()
        HealthTestServer.await { picker.binding.rvMonths.childCount > 0 }
        // the grid holds three months, this one last
        val position = if (yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) 2 else 1
        picker.binding.rvMonths.scrollToPosition(position)
        // Scrolled and idled so the page at that position is laid out; otherwise
        // findViewByPosition returns null.
        shadowOf(Looper.getMainLooper()).idle()
        val month = ItemCalendarMonthBinding.bind(picker.binding.rvMonths.layoutManager!!.findViewByPosition(position)!!)
        // Only visible slots are matched, and the day is compared as a plain number: the 9th
        // matches "9".
        month.dayGrid.daySlots.first { it.container.visibility == View.VISIBLE && it.label.text.toString() == yesterday.get(Calendar.DAY_OF_MONTH).toString() }
            .container.performClick()
        shadowOf(screen).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }

    @Test
    fun pickingYesterdayShowsYesterdaysStepsAndSleep() {
        HealthTestServer.signIn("13800000631")
        // day(offset) formats a date as yyyyMMdd; day(-1) is yesterday and day(0) is today.
        val day = { offset: Int -> SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time) }
        // Yesterday had 3000 steps and today 6000, so the shown count tells which day is on
        // screen.
        HealthTestServer.report("A1:B2:C3:D4:E5:31", listOf(StepOneDayReportData(day(-1), 3000, 2f, 100f, emptyList()),
            StepOneDayReportData(day(0), 6000, 4f, 200f, emptyList()))) { reportDailyHealthData(it) }
        val down = yesterday.apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 30) }.timeInMillis
        // Sleep starts at 00:30 yesterday and lasts 375 minutes (375 × 60,000 ms), which is 6 h 15
        // min, the "6时15分" expected at the end.
        HealthTestServer.report("A1:B2:C3:D4:E5:31", listOf(SleepReportData(day(-1), 75, 300, 0, 0, down, down + 375 * 60_000L, 375, 0, 0, emptyList()))) { reportSleepData(it) }

        val home = HealthTestServer.openHealthHome()
        // The health home needs a current device before its more button can open the steps screen.
        HealthTestServer.await { home.currentDevice != null }
        home.binding.tvMore.performClick()
        val daily = Robolectric.buildActivity(DailyStepDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = daily.supportFragmentManager.fragments.first { it is DailyActivityFragment } as DailyActivityFragment
        // "%,d" groups digits in the default locale, the same way the screen is expected to format
        // them; for example, 6000 becomes "6,000" in an English locale.
        HealthTestServer.await { steps.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == "%,d".format(6000) }
        pickYesterday(daily, steps.binding.btnCalendar)
        HealthTestServer.await { steps.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == "%,d".format(3000) }

        val sleepScreen = HealthTestServer.openFromHealthTab("睡眠", SleepDetailActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val sleep = sleepScreen.supportFragmentManager.fragments.first { it is SleepDataFragment } as SleepDataFragment
        pickYesterday(sleepScreen, sleep.binding.btnCalendar)
        HealthTestServer.await { sleep.binding.tvSleepDurationValue.text.toString() == "6时15分" }
    }
}
