package com.selbedex.crabapple.iot.health

import android.os.Looper
import com.google.gson.JsonObject
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.SleepReportActivity
import com.selbedex.crabapple.iot.fragment.SleepReportFragment
import com.therouter.router.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sleep report of a bound sleep lamp shows the night the lamp reported. */
@RunWith(RobolectricTestRunner::class)
class SleepReportTest {

    @Test
    fun sleepReportShowsTheLampsNight() {
        val server = HealthTestServer.signInWithBoundDevice("13800000622", "L1L2L3L4L5L6", "HT-L01", 2)
        // The lamp reports the night itself: 7 h 30 min asleep, 3 turnovers, 1 time out of bed.
        server.deviceUpload("L1L2L3L4L5L6", "lampSleepReport", JsonObject().apply {
            addProperty("score", 85); addProperty("level", 1); addProperty("duration", 27000); addProperty("bedDuration", 28800)
            addProperty("lightSleepDuration", 18000); addProperty("deepSleepDuration", 9000); addProperty("turnoverTimes", 3)
            addProperty("leaveBedTimes", 1); addProperty("breathPerMin", 16); addProperty("heartbeatPerMin", 62)
        })

        // The route and extra the device detail screen's sleep report button uses.
        Navigator("/device/sleep/report").apply { extras.putString("imei", "L1L2L3L4L5L6") }.navigation(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(SleepReportActivity::class.java, AiTestServer.started()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val report = screen.supportFragmentManager.fragments.first { it is SleepReportFragment } as SleepReportFragment
        HealthTestServer.await { report.binding.tvSleepTotalTimeValue.text.toString() == "7 h 30 min" }
        assertEquals("3", report.binding.tvSleepTurnoverTimesValue.text.toString())
        assertEquals("1", report.binding.tvSleepLeaveBedTimesValue.text.toString())
    }
}
