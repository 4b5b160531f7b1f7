package com.selbedex.crabapple.iot

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ui.MmkvHolder
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.iot.DeviceStandIns.RING_MAC
import com.selbedex.crabapple.iot.DeviceStandIns.WATCH_MAC
import com.selbedex.crabapple.iot.DeviceStandIns.imei
import com.selbedex.crabapple.iot.DeviceStandIns.waitUntil
import com.selbedex.crabapple.iot.activity.DeviceDetailActivity
import com.selbedex.crabapple.iot.fragment.BraceletFragment
import com.selbedex.crabapple.iot.fragment.DeviceFragment
import com.selbedex.crabapple.iot.model.DeviceType
import device.sync.DeviceHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The bracelet page of a ring and of a UTE watch, each linked through its own SDK: the page shows its own device's
 * battery and version and finds its own device; the device tab unbinds both (each answers the app's unbind by
 * dropping its link), so both leave the list and the account.
 */
@RunWith(RobolectricTestRunner::class)
class BraceletPageTest {

    /**
     * A getter, so each use reads the hub's current instance.
     */
    private val hub get() = DeviceHub.getInstance()

    /** Links the device as the device list's connect does, for the signed-in user. */
    private fun link(mac: String, type: DeviceType) {
        hub.connect(mac, type)
        // connect returns before the link is up, so this polls isConnected.
        waitUntil { hub.isConnected(mac) }
    }

    /** The device's page as the device tab's row opens it (DeviceDetailActivity with its IMEI and type); left when done. */
    private fun onPage(mac: String, type: DeviceType, use: (BraceletFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java)
            .putExtra("deviceId", imei(mac)).putExtra("deviceType", type.code)
        val screen = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup()
        // Pending main-thread work, such as the fragment transaction, runs here; before it,
        // findFragmentById can return null.
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as BraceletFragment
        // Lays out the list so that its rows get view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        page.binding.rvQuickSetting.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        use(page)
        screen.pause().stop().destroy()
    }

    private fun BraceletFragment.tapFind() =
        binding.rvQuickSetting.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_find).performClick()

    @Test
    fun eachPageShowsAndFindsItsOwnDevice() {
        AiTestServer.signIn("13800000531")
        DeviceStandIns.install(AiTestServer.server)
        val watch = DeviceStandIns.watch
        // A baseline taken before any find, so the checks below compare differences rather than
        // absolute counts.
        val vibrations = watch.vibrationCount
        link(RING_MAC, DeviceType.SMART_RING)
        onPage(RING_MAC, DeviceType.SMART_RING) { page ->
            waitUntil { page.binding.tvBattery.text.toString() == "电量：${DeviceStandIns.ring.battery}%" }
            page.tapFind()
            // The ring's find shows up as a 0x1008 entry in its settings; the unchanged watch
            // count proves the tap did not reach the watch.
            waitUntil { 0x1008 in DeviceStandIns.ring.settings }
            assertEquals(vibrations, watch.vibrationCount)
        }

        link(WATCH_MAC, DeviceType.SMART_BRACELET)
        onPage(WATCH_MAC, DeviceType.SMART_BRACELET) { page ->
            waitUntil { page.binding.tvBattery.text.toString() == "电量：${watch.battery}%" }
            // The version row keeps only the last seven characters: a ten-character version shows
            // its final seven.
            waitUntil { page.binding.itemVersion.tvValue.text.toString() == watch.firmwareVersion.takeLast(7) }
            page.tapFind()
            // Checked without waiting: the watch's find has already added exactly three vibrations
            // by the time performClick returns.
            assertEquals(vibrations + 3, watch.vibrationCount)
        }
        watch.firmwareVersion = "W1.2.0" // shorter than the seven characters the row keeps: shown whole
        onPage(WATCH_MAC, DeviceType.SMART_BRACELET) { page ->
            waitUntil { page.binding.itemVersion.tvValue.text.toString() == "W1.2.0" }
        }
    }

    @Test
    fun heartRateIntervalChosenOnTheRowIsSetOnTheRing() {
        AiTestServer.signIn("13800000533")
        DeviceStandIns.install(AiTestServer.server)
        link(RING_MAC, DeviceType.SMART_RING)
        onPage(RING_MAC, DeviceType.SMART_RING) { page ->
            val at = page.braceletAdapter.items.indexOfFirst { it.id == "heart_rate_interval" }
            // A local function, so each call fetches the holder afresh; the layout below can
            // change which view holds the row.
            fun row() = page.binding.rvQuickSetting.findViewHolderForAdapterPosition(at)!!.itemView
            row().findViewById<View>(R.id.layout_select).performClick() // the row's panel opens
            // Laid out again after the panel opens, so that its option views exist and can be
            // clicked.
            page.binding.rvQuickSetting.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
            row().findViewById<View>(R.id.item_option_20min).performClick()
            waitUntil { DeviceStandIns.ring.measureInterval == 20 }
            waitUntil { page.braceletAdapter.items[at].selectText == "每20分钟" } // shown once the ring took it
        }
    }

    @Test
    fun ringAndWatchAreUnboundFromTheDeviceTab() {
        val phone = "13800000532"
        AiTestServer.signIn(phone)
        DeviceStandIns.install(AiTestServer.server)
        val devices = listOf(RING_MAC to DeviceType.SMART_RING, WATCH_MAC to DeviceType.SMART_BRACELET)
        // Each device is registered on the server under its derived IMEI and its type code.
        for ((mac, type) in devices) DeviceStandIns.report(imei(mac), mac, type.code)
        MmkvHolder.mmkv.putBoolean("privacy_key", true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabDevice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The device tab is found by the tag made from its class's simple name.
        val tab = home.supportFragmentManager.findFragmentByTag(DeviceFragment::class.java.simpleName) as DeviceFragment

        for ((mac, type) in devices) {
            link(mac, type)
            AiTestServer.await { tab.deviceAdapter.devices.any { it.imei == imei(mac) } }
            // The selection is set first; the menu's callback acts on the selected device.
            tab.selectedDevice = tab.deviceAdapter.devices.first { it.imei == imei(mac) }
            tab.deleteDevicePopupMenu.onDismissCallback!!.invoke() // the row's menu: delete
            // Confirms the delete dialog through its right button.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
            waitUntil { tab.deviceAdapter.devices.none { it.imei == imei(mac) } }
            // Each removal is checked in three places: the tab's list, the server account and the
            // hub link.
            assertFalse(AiTestServer.server.user(phone).devices.containsKey(imei(mac)))
            assertFalse(hub.isConnected(mac))
        }
        // Checked once, after both devices are removed, and only on the ring.
        assertTrue(0x1009 in DeviceStandIns.ring.settings) // the ring was sent its unbind
    }
}
