package com.selbedex.crabapple.iot.activity

import android.view.View
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding
import com.selbedex.crabapple.iot.DeviceStandIns
import com.selbedex.crabapple.iot.DeviceStandIns.waitUntil
import com.selbedex.crabapple.iot.health.HealthTestServer
import healthdata.StepRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A bound watch's day reaches the health screens: the health tab syncs the connected watch as it
 * opens (heart rate, oxygen, sleep and steps in turn), the sync uploads each record set to the
 * server, a pull shows the sync's percentage as it goes, and the heart-rate screen shows the day the
 * watch held (the first bound, shown, while the type-4 watch is linked too); the same for the type-4 watch, whose
 * one sync hands over its day's heart rate and steps, the steps' total reaching the tab's step card.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSyncTest {

    @Test
    fun healthTabSyncsTheBoundWatchAndHeartRateShowsItsDay() {
        HealthTestServer.signIn("13900002131")
        HealthTestServer.server.user("13900002131").profile = JsonObject()
        DeviceStandIns.install(HealthTestServer.server)
        // this test's own last reading (a sync of the same records within a minute is not uploaded again)
        val held = DeviceStandIns.watch.heartRateRecords.apply { last().heartRate = 93 }
        // the type-4 watch is linked after it: the tab shows the first bound (BM02) and syncs that one
        for (mac in listOf(DeviceStandIns.WATCH_MAC, DeviceStandIns.HT_WATCH_MAC)) {
            val add = Robolectric.buildActivity(AddBluetoothDeviceActivity::class.java).setup().get()
            val list = (add.binding as ActivityAddBluetoothDeviceBinding).rvDevices
            waitUntil { list.childCount == 3 }
            list.getChildAt(add.deviceAdapter.data.indexOfFirst { it.address == mac }).findViewById<View>(R.id.btn_connect).performClick()
            waitUntil { add.bindState == AddBluetoothDeviceActivity.STATE_BIND_SUCCESS }
        }

        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.binding.refreshHeader.refreshText.text.toString() == "正在更新数据…" } // the pull-down header, the watch connected
        val user = HealthTestServer.server.user("13900002131")
        HealthTestServer.await { user.health["heartRate"].orEmpty().size >= held.size }
        val steps = home.binding.layoutDailyActivity.tvCurrentSteps
        HealthTestServer.await { steps.text.toString() == "%,d".format(DeviceStandIns.watch.stepRecords.single().step) }
        // a pull once that sync is over: the header's pill shows the percentage of the watch's sync as it goes
        HealthTestServer.await { home.viewModel.isRefreshing.value == false }
        home.binding.refreshLayout.autoRefresh()
        val percent = home.binding.refreshHeader.percentText
        HealthTestServer.await { percent.isShown && percent.text.toString() in listOf(" 25%", " 50%", " 75%") }
        HealthTestServer.await { !percent.isShown }
        val htWatchImei = DeviceStandIns.imei(DeviceStandIns.HT_WATCH_MAC)
        assertTrue(user.health.values.flatten().none { it["imei"]?.asString == htWatchImei }) // W02's day was not synced
        val detail = Robolectric.buildActivity(HeartRateActivity::class.java, HealthTestServer.clickTile(home, "心率")).setup().get()
        HealthTestServer.await { detail.heartRateBinding().tvLatestValue.text.toString() == held.last().heartRate.toString() }
    }

    @Test
    fun healthTabSyncsTheBoundType4WatchAndHeartRateShowsItsDay() {
        val phone = "13900002141"
        DeviceStandIns.install(HealthTestServer.server)
        val server = HealthTestServer.signInWithBoundDevice(phone, DeviceStandIns.imei(DeviceStandIns.HT_WATCH_MAC), "W02 Watch", 4)
        server.user(phone).profile = JsonObject()
        val held = DeviceStandIns.htWatch.heartRates
        DeviceStandIns.htWatch.steps.apply { clear(); add(StepRecord().apply { steps = 1234; distance = 863.8f; calories = 49.4f; timestamp = System.currentTimeMillis() }) }

        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { server.user(phone).health["heartRate"].orEmpty().size >= held.size }
        // the day's steps on the tab's step card, with their calories and distance in km
        val card = home.binding.layoutDailyActivity
        HealthTestServer.await { card.tvCurrentSteps.text.toString() == "1,234" }
        assertEquals(listOf("49", "0.86"), listOf(card.tvCalorieValue.text.toString(), card.tvDistanceValue.text.toString()))
        val detail = Robolectric.buildActivity(HeartRateActivity::class.java, HealthTestServer.clickTile(home, "心率")).setup().get()
        HealthTestServer.await { detail.heartRateBinding().tvLatestValue.text.toString() == held.last().bpm.toString() }
    }
}
