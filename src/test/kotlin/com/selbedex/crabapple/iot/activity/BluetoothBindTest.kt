package com.selbedex.crabapple.iot.activity

import android.bluetooth.BluetoothAdapter
import android.view.View
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding
import com.selbedex.crabapple.iot.DeviceStandIns
import com.selbedex.crabapple.iot.DeviceStandIns.waitUntil
import com.yc.utesdk.ble.open.UteBleClient
import com.yc.utesdk.scan.UteScanDevice
import device.sync.BatteryLevelListener
import device.sync.DeviceManager3
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Adding a device as a user does: the scan lists the ring and the watch in range (only names of
 * supported models, strongest first), a tap on one connects it through its SDK, the account binds
 * it and the bind-success screen shows; the device then answers the app's battery query.
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothBindTest {

    private fun scanAndBind(mac: String) {
        val phone = "1390000" + mac.takeLast(2) + "13"
        AiTestServer.signIn(phone)
        AiTestServer.server.user(phone).profile = JsonObject()
        DeviceStandIns.install(AiTestServer.server)
        // a stronger device in range whose name is no supported model is left off the list
        val other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:FF:EE:00:00:03")
        shadowOf(other).setName("Headphones")
        UteBleClient.getUteBleClient().devicesInRange.add(UteScanDevice().apply { setDevice(other); setRssi(-40) })
        val activity = Robolectric.buildActivity(AddBluetoothDeviceActivity::class.java).setup().get()
        val list = (activity.binding as ActivityAddBluetoothDeviceBinding).rvDevices
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("AIZO RING", "W02 Watch"), activity.deviceAdapter.data.map { it.name })

        val row = activity.deviceAdapter.data.indexOfFirst { it.address == mac }
        list.getChildAt(row).findViewById<View>(R.id.btn_connect).performClick()
        waitUntil { activity.bindState == AddBluetoothDeviceActivity.STATE_BIND_SUCCESS }
        assertEquals(View.VISIBLE, (activity.binding as ActivityAddBluetoothDeviceBinding).layoutBindSuccess.visibility)
    }

    private fun queriedBattery(): Int {
        var level = -1
        val hub = DeviceManager3.getInstance()
        hub.addRealTimeParamListener(BatteryLevelListener { level = it })
        hub.currentManager!!.queryDeviceBattery()
        waitUntil { level >= 0 }
        return level
    }

    @Test
    fun ringInRangeIsBoundOverBleAndAnswersItsBattery() {
        scanAndBind(DeviceStandIns.RING_MAC)
        assertEquals(DeviceStandIns.ring.battery, queriedBattery())
    }

    @Test
    fun watchInRangeIsBoundAndAnswersBatteryAndVersion() {
        scanAndBind(DeviceStandIns.WATCH_MAC)
        assertEquals(DeviceStandIns.watch.battery, queriedBattery())
        var version: String? = null
        DeviceManager3.getInstance().currentManager!!.setBraceletListener { version = it }
        waitUntil { version != null }
        assertEquals(DeviceStandIns.watch.firmwareVersion, version)
    }
}
