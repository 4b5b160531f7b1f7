/*
 * Checks the sleep lamp's detail page under Robolectric: a tap on power and a brightness change
 * travel over the page's WebSocket and end up in the account's settings on AiTestServer. A second
 * page instance reads those values back, and the test then makes sure the channel stays closed
 * after the activity is destroyed. open keeps the newest ActivityController in screen, so only the
 * reopened activity is torn down.
 */
package com.selbedex.crabapple.iot

import android.content.Intent
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.DeviceDetailActivity
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment
import com.selbedex.crabapple.network.WebSocketManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The sleep lamp's page: power and brightness go out on the device channel, and the page, reopened, shows what the lamp
 * reports of them.
 */
@RunWith(RobolectricTestRunner::class)
class LampPageTest {

    /**
     * Each call to open overwrites this, so it always holds the most recent screen.
     */
    private lateinit var screen: ActivityController<DeviceDetailActivity>

    private fun open(imei: String): DeviceDetailFragment {
        // Device type 2 makes DeviceDetailActivity show the lamp's page.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity::class.java).putExtra("deviceId", imei).putExtra("deviceType", 2)
        screen = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup()
        return screen.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as DeviceDetailFragment
    }

    @Test
    fun powerAndBrightnessReachTheLampAndShowWhenReopened() {
        AiTestServer.signIn("13800000590")
        AiTestServer.server.registerDevice("L91L91L91L91", "L91", 2)
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/app/home/device/bind?imei=L91L91L91L91")
            .header("Authorization", "Bearer " + user.session.UserSession.getToken()).build()).execute().close()

        val page = open("L91L91L91L91")
        // Taps made before the socket connects would not reach the lamp, so the test waits for the
        // connection.
        AiTestServer.await { page.webSocketClient?.isConnected == true }
        page.binding.btnDeviceSwitch.performClick()
        page.binding.sliderBrightness.setCurrentPosition(7)
        // This reads the map again on each poll, so the await sees updates from the server.
        val settings = { AiTestServer.server.user("13800000590").settings["L91L91L91L91"] }
        // The lamp's values are stored as strings: power "1" and brightness "7".
        AiTestServer.await { settings()?.get("power")?.asString == "1" && settings()?.get("brightness")?.asString == "7" }

        val reopened = open("L91L91L91L91")
        // The reopened page must show power as selected and the slider at 7.
        AiTestServer.await { reopened.binding.btnDeviceSwitch.isSelected && reopened.binding.sliderBrightness.currentPosition == 7 }
        assertEquals("已开启", reopened.binding.tvDeviceStatus.text.toString())

        // Leaving the page closes the device channel, and it stays closed past the reconnect delay (3 s).
        screen.pause().stop().destroy()
        // A real sleep is used here so that the reconnect delay can pass on the wall clock.
        Thread.sleep(4000)
        assertFalse(WebSocketManager.isConnected())
    }
}
