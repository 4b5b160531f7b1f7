package com.selbedex.crabapple.iot.activity

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.iot.DeviceStandIns
import com.selbedex.crabapple.iot.DeviceStandIns.waitUntil
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.scan.UteScanDevice
import com.selbedex.crabapple.iot.fragment.DeviceFragment
import com.selbedex.crabapple.iot.fragment.WatchFragment
import device.sync.BatteryLevelListener
import com.selbedex.crabapple.iot.model.DeviceType
import device.sync.DeviceHub
import device.sync.DeviceSyncCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * Adding a device as a user does: the scan lists the ring and the watches in range (only names of
 * supported models, strongest first), a tap on one connects it through its SDK, the account binds
 * it and the bind-success screen shows (for a new user after the profile page), then closes; the device then
 * answers the app's battery query. The type-4 watch's page, opened from the bind-success screen, shows the
 * watch's battery, makes it vibrate and reaches its settings; deleted on the device tab, it is unbound from the
 * account and lets go of its link.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothBindTest {

    private fun scanAndBind(mac: String, newUser: Boolean = false): AddBluetoothDeviceActivity {
        val phone = (if (newUser) "1390001" else "1390000") + mac.takeLast(2) + "13"
        AiTestServer.signIn(phone)
        if (!newUser) AiTestServer.server.user(phone).profile = JsonObject()
        DeviceStandIns.install(AiTestServer.server)
        // a stronger device in range whose name is no supported model is left off the list
        val other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:09")
        shadowOf(other).setName("Headphones")
        UteBleClient.getUteBleClient().devicesInRange.add(UteScanDevice().apply { setDevice(other); setRssi(-40) })
        val activity = Robolectric.buildActivity(AddBluetoothDeviceActivity::class.java).setup().get()
        val list = (activity.binding as ActivityAddBluetoothDeviceBinding).rvDevices
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("AIZO RING", "BM02 Watch", "W02 Watch"), activity.deviceAdapter.data.map { it.name })

        val row = activity.deviceAdapter.data.indexOfFirst { it.address == mac }
        list.getChildAt(row).findViewById<View>(R.id.btn_connect).performClick()
        if (newUser) { // no profile yet: the profile page comes first, its entries as they open confirmed
            var started: ShadowActivity.IntentForResult? = null
            waitUntil { shadowOf(activity).nextStartedActivityForResult?.also { started = it } != null }
            val profile = Robolectric.buildActivity(PersonalInfoActivity::class.java, started!!.intent).setup().get()
            waitUntil { profile.viewModel.device.value != null } // the page's own lookup of the device
            profile.binding.btnConfirm.performClick()
            waitUntil { profile.isFinishing }
            shadowOf(activity).receiveResult(started!!.intent, shadowOf(profile).resultCode, null)
        }
        waitUntil { activity.bindState == AddBluetoothDeviceActivity.STATE_BIND_SUCCESS }
        assertEquals(View.VISIBLE, (activity.binding as ActivityAddBluetoothDeviceBinding).layoutBindSuccess.visibility)
        return activity
    }

    private fun queriedBattery(): Int {
        var level = -1
        val hub = DeviceHub.getInstance()
        hub.addRealTimeParamListener(BatteryLevelListener { level = it })
        hub.currentManager!!.queryDeviceBattery()
        waitUntil { level >= 0 }
        return level
    }

    @Test
    fun theRingAdaptersScanStarts() {
        DeviceStandIns.install(null)
        val ring = DeviceHub.getInstance().managers[DeviceType.SMART_RING]!!
        var started = false
        ring.startScan(object : DeviceSyncCallback {
            override fun onStart() { started = true }
            override fun onSyncComplete() {}
            override fun onSyncResult(currentStep: Int, elapsedMs: String, result: String) {}
        })
        ring.stopScan()
        assertTrue(started)
    }

    @Test
    fun ringInRangeIsBoundOverBleAndAnswersItsBattery() {
        scanAndBind(DeviceStandIns.RING_MAC)
        assertEquals(DeviceStandIns.ring.battery, queriedBattery())
    }

    @Test
    fun newUsersFirstBindEndsOnTheSuccessScreenWhichCloses() {
        val add = scanAndBind(DeviceStandIns.RING_MAC, newUser = true)
        waitUntil { add.isFinishing }
    }

    @Test
    fun watchInRangeIsBoundAndAnswersBatteryAndVersion() {
        scanAndBind(DeviceStandIns.WATCH_MAC)
        assertEquals(DeviceStandIns.watch.battery, queriedBattery())
        var version: String? = null
        DeviceHub.getInstance().currentManager!!.setBraceletListener { version = it }
        waitUntil { version != null }
        assertEquals(DeviceStandIns.watch.firmwareVersion, version)
    }

    @Test
    fun type4WatchIsBoundThenItsPageShowsItsBatteryFindsItAndOpensItsSettings() {
        val add = scanAndBind(DeviceStandIns.HT_WATCH_MAC)
        (add.binding as ActivityAddBluetoothDeviceBinding).btnGo.performClick()
        val screen = Robolectric.buildActivity(DeviceDetailActivity::class.java, AiTestServer.started()).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as WatchFragment
        AiTestServer.await { page.binding.tvTitle.text.toString() == "W02 Watch" }
        assertEquals(DeviceStandIns.HT_WATCH_MAC, page.binding.tvMacAddress.text.toString())
        AiTestServer.await { page.binding.tvBattery.text.toString() == "${DeviceStandIns.htWatch.battery}%" }
        page.binding.llFindDevice.performClick()
        assertEquals(1, DeviceStandIns.htWatch.vibrationCount)
        page.binding.llAlarm.performClick() // without the watch linked it would only say "请先连接设备"
        assertEquals(WatchAlarmActivity::class.java.name, AiTestServer.started().component!!.className)
    }

    @Test
    fun type4WatchDeletedOnTheDeviceTabIsUnboundAndLetGo() {
        scanAndBind(DeviceStandIns.HT_WATCH_MAC)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabDevice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentByTag(DeviceFragment::class.java.simpleName) as DeviceFragment
        AiTestServer.await { tab.binding.rvDeviceList.childCount == 1 }
        tab.binding.rvDeviceList.getChildAt(0).findViewById<View>(R.id.iv_more).performClick()
        tab.deleteDevicePopupMenu.contentView!!.findViewById<View>(R.id.ll_delete_device).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        AiTestServer.await { tab.deviceAdapter.devices.isEmpty() }
        assertFalse(DeviceStandIns.htWatch.isConnected)
    }
}
