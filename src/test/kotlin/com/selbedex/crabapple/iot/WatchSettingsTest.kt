/*
 * Opens each watch setting page by its router route and checks two cases: with no watch linked the
 * page reports it, and with the type-4 watch linked, a change is written to the watch's SDK
 * manager and a freshly opened page reads it back. open navigates the route, picks up the intent
 * the router started, builds that activity by class name and returns the fragment in
 * fragment_container. The @Before resets the SDK's manager to unlinked, and link() connects
 * through DeviceHub. Each test opens the page once before linking and several times after.
 */
package com.selbedex.crabapple.iot

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.htsmart.wristband2.WristbandApplication
import com.htsmart.wristband2.bean.config.HealthConfigPacket
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.fragment.HealthMonitorFragment
import com.selbedex.crabapple.iot.fragment.HealthReminderFragment
import com.selbedex.crabapple.iot.fragment.ScreenDisplayFragment
import com.selbedex.crabapple.iot.fragment.WatchAlarmFragment
import com.therouter.router.Navigator
import com.selbedex.crabapple.iot.model.DeviceType
import device.sync.DeviceHub
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The watch page's settings, opened by its routes: they are read from and written to the watch itself
 * (the wristband SDK's stand-in holds what it was sent); without a connected watch each says so.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSettingsTest {

    /**
     * A getter, so each use asks WristbandApplication for the manager at that moment rather than
     * keeping one fetched when the test object was made.
     */
    private val watch get() = WristbandApplication.getWristbandManager()

    /**
     * Runs before each test, so every test starts unlinked; the first open in each test relies on
     * this to see the not-connected message.
     */
    @Before
    fun unlinked() = DeviceStandIns.install(null) // the SDK's manager outlives a test

    /** The app links the type-4 watch in range, as it does for a stored device. */
    private fun link() = DeviceHub.getInstance().connect(DeviceStandIns.HT_WATCH_MAC, DeviceType.SMART_WATCH)

    private fun <T : Fragment> open(route: String): T {
        Navigator(route).navigation(RuntimeEnvironment.getApplication())
        // The router only starts an intent; AiTestServer.started() hands it over so the helper can
        // build whichever activity hosts the route without knowing its class.
        val intent = AiTestServer.started()
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        // Idling lets the fragment transaction commit, so findFragmentById finds the page's
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as T
    }

    @Test
    fun healthReminderIsWrittenToTheWatchAndReadBack() {
        open<HealthReminderFragment>("/health_reminder")
        // This open comes before link(), so the page must report the missing watch.
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "请先连接设备" }

        link()
        var page = open<HealthReminderFragment>("/health_reminder")
        AiTestServer.await { page.binding.tvDrinkWaterTimeValue.text.isNotEmpty() } // the watch's setting is read
        page.binding.switchDrinkWater.performClick()
        // Waits for the drink schedule to turn enabled, so the switch's write is done before the
        // interval sheet opens.
        AiTestServer.await { page.drinkHolder.defaultSchedule.enabled }
        page.binding.rowDrinkWaterInterval.performClick() // its sheet confirms the wheel, which stands at the watch's 60 minutes
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        // Both must hold: the interval is the watch's 60 and the sheet is gone, which shows the
        // confirm has finished.
        AiTestServer.await { page.drinkHolder.defaultSchedule.interval == 60 && !ShadowDialog.getLatestDialog().isShowing }

        // A fresh page reads from the watch, so the checked drink water and unchecked sedentary
        // switches come from what the watch kept.
        page = open("/health_reminder")
        AiTestServer.await { page.binding.switchDrinkWater.isChecked }
        assertFalse(page.binding.switchSedentary.isChecked)
    }

    @Test
    fun watchAlarmAddedIsWrittenToTheWatchAndListedAgain() {
        var page = open<WatchAlarmFragment>("/watch_alarm")
        page.binding.btnAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("设备未连接，请先连接", ShadowToast.getTextOfLatestToast())

        link()
        page = open("/watch_alarm")
        page.binding.btnAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // btn_save saves the new alarm with the dialog's default fields; the !! fails the test if
        // the latest dialog has no save button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save)!!.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "闹钟设置成功" }

        page = open("/watch_alarm")
        AiTestServer.await { page.binding.rvAlarms.visibility == View.VISIBLE }
        // Exactly one alarm is listed, read back from the watch by a new page.
        assertEquals(1, page.binding.rvAlarms.adapter!!.itemCount)
    }

    @Test
    fun raiseToWakeIsWrittenToTheWatchAndReadBack() {
        open<ScreenDisplayFragment>("/screen_display")
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast())

        link()
        var page = open<ScreenDisplayFragment>("/screen_display")
        AiTestServer.await { page.binding.switchRaiseToWake.isEnabled }
        page.binding.switchRaiseToWake.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "抬腕亮屏设置成功" }

        page = open("/screen_display")
        AiTestServer.await { page.binding.switchRaiseToWake.isChecked }
    }

    @Test
    fun healthMonitorIsWrittenToTheWatchAndReadBack() {
        open<HealthMonitorFragment>("/health_monitor")
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast())

        link()
        // The watch holds a range 08:00-22:00, monitoring off.
        watch.setHealthyConfig(HealthConfigPacket().apply { data[1] = 0x01; data[2] = 0xE0.toByte(); data[3] = 0x05; data[4] = 0x28 }).blockingAwait()
        var page = open<HealthMonitorFragment>("/health_monitor")
        AiTestServer.await { page.binding.tvStartTimeValue.text.toString() == "08:00" }
        page.binding.switchHealthMonitor.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "健康监测设置成功" }

        page = open("/health_monitor")
        AiTestServer.await { page.binding.switchHealthMonitor.isChecked }
        // 22:00 comes from the packet written above, so the end time has to survive the monitor
        // switch's save.
        assertEquals("22:00", page.binding.tvEndTimeValue.text.toString())

        // A 屏幕显示 save, in the same packet, leaves the monitor's interval of 5 minutes on the watch.
        val screen = open<ScreenDisplayFragment>("/screen_display")
        AiTestServer.await { screen.binding.switchRaiseToWake.isChecked }
        screen.binding.switchRaiseToWake.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "抬腕亮屏设置成功" }
        // requestWristbandConfig reads back the config the watch holds, so bytes 5 and 6 are
        // checked on the watch itself and not on the page.
        assertEquals(listOf<Byte>(0, 5), watch.requestWristbandConfig().blockingFirst().packet.data.slice(5..6))
    }
}
