/*
 * Checks a bracelet's settings screens under Robolectric against AiTestServer and the devices
 * DeviceStandIns installs, and looks at what reaches the account's settings map and the watch or
 * ring. Each test signs in with its own phone number, so accounts never overlap between tests. It
 * opens a screen through the private open helpers, taps views, and polls with AiTestServer.await
 * until the server or device state matches. Order matters: a device is connected through DeviceHub
 * before a save is expected to land. A page is reopened for read-back only after its save has been
 * seen on the server.
 */
package com.selbedex.crabapple.iot

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.AlarmActivity
import com.selbedex.crabapple.iot.activity.BloodOxygenSettingActivity
import com.selbedex.crabapple.iot.fragment.BloodOxygenSettingFragment
import com.therouter.router.Navigator
import com.selbedex.crabapple.iot.activity.DoNotDisturbActivity
import com.selbedex.crabapple.iot.activity.SedentaryReminderActivity
import com.selbedex.crabapple.iot.fragment.AlarmFragment
import com.selbedex.crabapple.iot.fragment.SedentaryReminderFragment
import com.selbedex.crabapple.iot.fragment.DoNotDisturbFragment
import com.selbedex.crabapple.iot.model.DeviceType
import com.selbedex.crabapple.iot.view.AlarmWheelColumn
import device.sync.DeviceHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A bracelet's settings pages (opened from its detail page's rows with the device's IMEI): each saves
 * to the account only with the page's own device connected (the watch first takes the switch itself),
 * and reads back what was saved when opened again.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {

    /** Signs in with the watch stand-in in range but not connected; returns the watch's IMEI. */
    private fun signInWithTheWatchDisconnected(phone: String): String {
        // Sign-in comes first, and install then registers the devices on AiTestServer.server and
        // resets the SDK links.
        AiTestServer.signIn(phone)
        DeviceStandIns.install(AiTestServer.server)
        // install never touches DeviceHub, so its link from an earlier test is dropped here
        // explicitly.
        DeviceHub.getInstance().disconnect() // singletons outlive a test
        // For "C0:FF:EE:00:00:02", imei gives "c0ffee000002", which is the key the account's
        // settings map uses for the watch.
        return DeviceStandIns.imei(DeviceStandIns.WATCH_MAC)
    }

    /** The settings page's fragment, its screen started with this intent. */
    private inline fun <A : FragmentActivity, reified F : Fragment> open(screen: Class<A>, intent: Intent): F {
        // setup() takes the activity through create, start and resume, so the fragment transaction
        // is already committed.
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Draining the main looper runs posted work, such as the fragment's first load kick-off,
        // before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // F is reified, so the cast is checked at runtime and fails if the container is empty or
        // holds another fragment type.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as F
    }

    /** The settings page's fragment, its screen opened for the device as BraceletFragment.onArrowClick builds the intent. */
    private inline fun <A : FragmentActivity, reified F : Fragment> open(screen: Class<A>, imei: String): F =
        open(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("imei", imei).putExtra("deviceId", imei))

    /** Opens the page's time row, turns its sheet's wheels to the time and confirms. */
    private fun pickTime(row: View, hour: Int, minute: Int) {
        // The row's click only posts the sheet, and idling the looper is what shows it so that
        // ShadowDialog can find it.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The wheels are set through setRange rather than by scrolling: hours span 0 to 23,
        // minutes 0 to 59, each set to the wanted value.
        sheet.findViewById<AlarmWheelColumn>(R.id.wheel_hour).setRange(0, 23, hour, 1)
        sheet.findViewById<AlarmWheelColumn>(R.id.wheel_minute).setRange(0, 59, minute, 1)
        // Nothing is idled after the confirm, so callers await the toast or the server change that
        // follows.
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
    }

    /**
     * The watch is disconnected, so the first tap must be refused and nothing stored under its
     * IMEI.
     */
    @Test
    fun doNotDisturbSavesOnlyWhenConnectedAndReadsBack() {
        val imei = signInWithTheWatchDisconnected("13800000502")

        var dnd: DoNotDisturbFragment = open(DoNotDisturbActivity::class.java, imei)
        // The tap waits for the page's load, so it acts on the loaded state and is not overwritten
        // by it.
        AiTestServer.await { dnd.isLoaded }
        dnd.binding.switchAction.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("设备未连接，请先连接", ShadowToast.getTextOfLatestToast())
        // The refused save leaves no settings entry at all for the watch, not even an empty one.
        assertTrue(AiTestServer.server.user("13800000502").settings[imei] == null)

        // the ring's page goes by the ring's own link, the watch still disconnected
        val ring = DeviceStandIns.imei(DeviceStandIns.RING_MAC)
        DeviceHub.getInstance().connect(DeviceStandIns.RING_MAC, DeviceType.SMART_RING)
        // connect returns before the link is up, and the ring's link takes about two seconds, so
        // the looper is run until DeviceHub reports it connected.
        DeviceStandIns.waitUntil { DeviceHub.getInstance().isConnected(DeviceStandIns.RING_MAC) }
        dnd = open(DoNotDisturbActivity::class.java, ring)
        AiTestServer.await { dnd.isLoaded }
        dnd.binding.switchAction.performClick()
        // The ring's save lands even though the watch is still disconnected, because the page
        // checks the device it was opened for.
        AiTestServer.await { AiTestServer.server.user("13800000502").settings[ring]?.has("DND_config") == true }

        // connected as the device list's connect does it: the watch takes the switch, then the account
        DeviceHub.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)
        // The watch's connect is not awaited here; the page is opened right after it.
        dnd = open(DoNotDisturbActivity::class.java, imei)
        AiTestServer.await { dnd.isLoaded }
        dnd.binding.switchAction.performClick()
        AiTestServer.await { AiTestServer.server.user("13800000502").settings[imei]?.has("DND_config") == true }
        assertTrue(DeviceStandIns.watch.shortcutSwitches[0].toInt() and 8 != 0) // do not disturb
        // a start equal to the end is refused, and the page takes the next start
        AiTestServer.await { !dnd.saving }
        // The end shown on read-back is 07:00, so a 07:00 start equals the end and is refused with
        // a toast.
        pickTime(dnd.binding.rowStartTime, 7, 0)
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "开始时间必须早于结束时间" }
        // 23:30 is taken as the next start; the stored fromTimeMinute 30 below confirms that it
        // was saved.
        pickTime(dnd.binding.rowStartTime, 23, 30)
        AiTestServer.await { AiTestServer.server.user("13800000502").settings[imei]!!.getAsJsonObject("DND_config")["fromTimeMinute"].asInt == 30 }

        // A fresh screen reads the account back: switch on, start 23:30, and the end still 07:00.
        dnd = open(DoNotDisturbActivity::class.java, imei)
        AiTestServer.await { dnd.binding.switchAction.isChecked && dnd.binding.tvStartTimeValue.text.toString() == "23:30" }
        assertEquals("07:00", dnd.binding.tvEndTimeValue.text.toString())
    }

    /**
     * The watch is connected before the page opens, so every save here is expected to succeed.
     */
    @Test
    fun sedentaryReminderSavesItsIntervalAndReadsBack() {
        val imei = signInWithTheWatchDisconnected("13800000503")
        DeviceHub.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)

        var page: SedentaryReminderFragment = open(SedentaryReminderActivity::class.java, imei)
        page.binding.switchAction.performClick()
        // Waiting for both the stored entry and the end of saving keeps the interval tap from
        // overlapping the switch's save.
        AiTestServer.await { AiTestServer.server.user("13800000503").settings[imei]?.has("sedentaryReminder") == true && !page.isSaving }
        // Bit value 4 of the watch's first shortcut byte is the one checked for this switch.
        assertTrue(DeviceStandIns.watch.shortcutSwitches[0].toInt() and 4 != 0) // sedentary reminder
        page.binding.optionInterval90.root.performClick() // a picked interval is sent on its own
        // The picked 90 reaches the account as remind_interval 90 inside the sedentaryReminder
        // object.
        AiTestServer.await { AiTestServer.server.user("13800000503").settings[imei]!!.getAsJsonObject("sedentaryReminder")["remind_interval"].asInt == 90 }

        page = open(SedentaryReminderActivity::class.java, imei)
        AiTestServer.await { page.binding.tvIntervalValue.text.toString() == "90分钟" } // the account's setting
        // The switch state comes back from the account together with the 90分钟 interval.
        assertTrue(page.binding.switchAction.isChecked)
    }

    /**
     * The refusal while disconnected and the later success are both made through the add sheet's
     * save button.
     */
    @Test
    fun alarmAddedIsSavedOnlyWhenConnectedAndListedAgain() {
        val imei = signInWithTheWatchDisconnected("13800000504")

        var page: AlarmFragment = open(AlarmActivity::class.java, imei)
        page.binding.btnAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save)!!.performClick()
        // The refusal toast is read without waiting, so it is shown within the same click.
        assertEquals("设备未连接，无法保存", ShadowToast.getTextOfLatestToast())

        DeviceHub.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)
        Thread.sleep(600) // taps closer than 500 ms are dropped
        page.binding.btnAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save)!!.performClick()
        // Only the save made after the connect stores alarm_config.
        AiTestServer.await { AiTestServer.server.user("13800000504").settings[imei]?.has("alarm_config") == true }

        page = open(AlarmActivity::class.java, imei)
        // The reopened list holds exactly one alarm, so the refused save was never stored.
        AiTestServer.await { page.alarms.size == 1 }
        assertEquals(View.VISIBLE, page.binding.rvAlarms.visibility)
    }

    /**
     * The ring is connected before the page opens, and every step is checked on both the ring and
     * the account.
     */
    @Test
    fun ringAlarmsAddedEditedAndDeletedReachTheRingAndTheAccount() {
        val phone = "13800000541"
        AiTestServer.signIn(phone)
        DeviceStandIns.install(AiTestServer.server)
        val ring = DeviceStandIns.ring
        val imei = DeviceStandIns.imei(DeviceStandIns.RING_MAC)
        DeviceHub.getInstance().connect(DeviceStandIns.RING_MAC, DeviceType.SMART_RING)
        // The ring's link takes about two seconds, so its connection is waited for before the
        // alarm page opens.
        DeviceStandIns.waitUntil { DeviceHub.getInstance().isConnected(DeviceStandIns.RING_MAC) }
        // the ring's page opens its alarms with its IMEI and type (BraceletFragment.onArrowClick)
        val intent = Intent(RuntimeEnvironment.getApplication(), AlarmActivity::class.java)
            .putExtra("imei", imei).putExtra("deviceType", DeviceType.SMART_RING.code)
        // This page gets the ring's IMEI and its device type code; unlike the other pages, it gets
        // no deviceId extra.
        var page: AlarmFragment = open(AlarmActivity::class.java, intent)
        // Re-read on every poll, this gives null until the account has an alarm_config array for
        // the ring.
        fun saved() = AiTestServer.server.user(phone).settings[imei]?.getAsJsonArray("alarm_config")
        // Measuring and laying out the list at 1080 by 1920 makes the RecyclerView bind its rows,
        // or the view holder lookup would give null.
        fun row(i: Int) = page.binding.rvAlarms.run { measure(1080, 1920); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(i)!!.itemView }

        // Two alarms are added one at a time, and after each one both the ring and the account
        // must hold exactly count alarms.
        for (count in 1..2) {
            page.binding.btnAdd.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save)!!.performClick()
            AiTestServer.await(20) { ring.alarms.size == count && saved()?.size() == count }
            Thread.sleep(600) // taps closer than 500 ms are dropped
        }
        // The toast left after the second add is the success message.
        assertEquals("闹钟设置成功", ShadowToast.getTextOfLatestToast())

        row(0).findViewById<View>(R.id.layout_content).performClick() // the first alarm, repeated daily
        val editor = ShadowDialog.getLatestDialog()
        // The repeat row opens the repeat choices; daily is picked, back closes the choices, and
        // save sends the edited alarm.
        editor.findViewById<View>(R.id.row_repeat).performClick()
        editor.findViewById<View>(R.id.option_daily).performClick()
        editor.findViewById<View>(R.id.btn_back).performClick()
        editor.findViewById<View>(R.id.btn_save).performClick()
        // The first row is the ring's alarm under key 1; the daily choice must show up as 127 at
        // index 2 there and as alarmCycle 127 in the account's first entry.
        AiTestServer.await(20) { ring.alarms[1]!![2].toInt() == 127 && saved()!![0].asJsonObject["alarmCycle"].asInt == 127 }

        // Deleting the second row goes through the confirmation dialog's right-hand button.
        row(1).findViewById<View>(R.id.btn_swipe_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // Only key 1 is left on the ring, and the account's array shrinks to one entry.
        AiTestServer.await(20) { ring.alarms.keys == setOf(1) && saved()?.size() == 1 }

        page = open(AlarmActivity::class.java, intent)
        AiTestServer.await { page.alarms.size == 1 }
        // The alarm that is listed again keeps id 1, the key it has on the ring.
        assertEquals(1, page.alarms[0].id)
    }

    @Test
    fun bloodOxygenMonitorSettingIsSavedAndReadBack() {
        AiTestServer.signIn("13800000506")
        // This IMEI belongs to none of the installed devices, and install is never called, so
        // nothing is connected.
        val imei = "c0ffee0000c1"
        fun page(): BloodOxygenSettingFragment {
            // the route with the device's IMEI
            Navigator("/bloodOxygenSetting").withString("imei", imei).navigation(RuntimeEnvironment.getApplication())
            // AiTestServer.started() hands back the intent the route started, so the page opens
            // with exactly what the router built.
            return open(BloodOxygenSettingActivity::class.java, AiTestServer.started())
        }

        var bo = page()
        AiTestServer.await { bo.ready } // a first visit: nothing stored yet, the page's defaults stand
        bo.binding.switchAction.performClick()
        // The switch is expected to save without a connected device, and its toast is what shows
        // it.
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "血氧自动监测已开启" }
        bo.binding.optionInterval60.root.performClick()
        // The 60-minute option is stored as freq_min 60 under bo_config.
        AiTestServer.await { AiTestServer.server.user("13800000506").settings[imei]?.getAsJsonObject("bo_config")?.get("freq_min")?.asInt == 60 }

        bo = page()
        // Reopened, the page shows the stored switch and frequency instead of its defaults.
        AiTestServer.await { bo.binding.switchAction.isChecked }
        assertEquals("60分钟", bo.binding.tvFrequencyValue.text.toString())
    }
}

