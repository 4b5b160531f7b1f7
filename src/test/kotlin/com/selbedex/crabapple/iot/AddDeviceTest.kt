package com.selbedex.crabapple.iot

import android.view.View
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.AddDeviceActivity
import com.selbedex.crabapple.iot.activity.DeviceDetailActivity
import com.selbedex.crabapple.iot.fragment.AddDeviceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device tab's "add by IMEI" screen: an IMEI the maker never made is not found and the button turns
 * to customer service; a made one is found, bound to the account and its detail page opens.
 */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {

    @Test
    fun imeiIsLookedUpThenBoundAndItsDetailOpens() {
        AiTestServer.signIn("13800000505")
        AiTestServer.server.registerDevice("860000000000077", "E7", 1)
        val screen = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as AddDeviceFragment

        page.binding.etImei.setText("860000000000099")
        page.binding.btnAction.performClick()
        AiTestServer.await { page.binding.layoutDeviceNotFound.visibility == View.VISIBLE }
        assertEquals("联系客服", page.binding.btnAction.text.toString())

        page.binding.etImei.setText("860000000000077")
        page.binding.btnRetry.performClick()
        AiTestServer.await { page.binding.layoutDeviceFound.visibility == View.VISIBLE }
        assertEquals("确认绑定", page.binding.btnAction.text.toString())

        Thread.sleep(600) // taps closer than 500 ms are dropped
        page.binding.btnAction.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        AiTestServer.await { app.peekNextStartedActivity() != null }
        val detail = app.nextStartedActivity
        assertEquals(DeviceDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("860000000000077", detail.getStringExtra("deviceId"))
        assertTrue(AiTestServer.server.user("13800000505").devices.containsKey("860000000000077"))
        assertTrue(screen.isFinishing)
    }
}
