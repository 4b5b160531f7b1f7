package com.selbedex.crabapple.iot

import android.os.Looper
import android.view.View
import com.google.gson.JsonObject
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ActivityAddBluetoothDeviceBinding
import com.selbedex.crabapple.iot.DeviceStandIns.waitUntil
import com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity
import com.selbedex.crabapple.iot.activity.DailyStepDetailActivity
import com.selbedex.crabapple.iot.fragment.DailyActivityFragment
import com.selbedex.crabapple.iot.health.HealthTestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A bound ring's sync: the health tab asks the ring for the day's steps, shows the total the ring
 * answers, reports it to the server, and the daily steps screen reads it back.
 */
@RunWith(RobolectricTestRunner::class)
class RingSyncTest {

    @Test
    fun healthTabSyncsTheRingsStepsAndTheDailyScreenReadsThemBack() {
        HealthTestServer.signIn("13900003131")
        HealthTestServer.server.user("13900003131").profile = JsonObject()
        DeviceStandIns.install(HealthTestServer.server)
        val add = Robolectric.buildActivity(AddBluetoothDeviceActivity::class.java).setup().get()
        val list = (add.binding as ActivityAddBluetoothDeviceBinding).rvDevices
        waitUntil { list.childCount == 2 }
        list.getChildAt(add.deviceAdapter.data.indexOfFirst { it.address == DeviceStandIns.RING_MAC })
            .findViewById<View>(R.id.btn_connect).performClick()
        waitUntil { HealthTestServer.server.user("13900003131").devices.isNotEmpty() }

        val home = HealthTestServer.openHealthHome()
        HealthTestServer.await { home.currentDevice != null }
        home.binding.refreshLayout.autoRefresh()
        val total = "%,d".format(DeviceStandIns.ring.steps)
        HealthTestServer.await { home.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == total }

        home.binding.tvMore.performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = Robolectric.buildActivity(DailyStepDetailActivity::class.java, open).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = screen.supportFragmentManager.fragments.first { it is DailyActivityFragment } as DailyActivityFragment
        HealthTestServer.await { steps.binding.layoutDailyActivity.tvCurrentSteps.text.toString() == total }
    }
}
