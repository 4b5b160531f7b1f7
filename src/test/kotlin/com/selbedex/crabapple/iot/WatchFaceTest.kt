package com.selbedex.crabapple.iot

import android.content.Intent
import app.ui.MmkvHolder
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.WatchFaceActivity
import com.selbedex.crabapple.iot.fragment.WatchFaceCenterFragment
import com.selbedex.crabapple.iot.model.DeviceType
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo
import com.yc.utesdk.watchface.open.WatchFaceUtil
import device.sync.DeviceManager3
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The watch face page with the UTE watch connected: it reads the watch's configuration, then lists the
 * catalogue's faces; a chosen face is downloaded and sent to the watch, which shows it.
 */
@RunWith(RobolectricTestRunner::class)
class WatchFaceTest {

    /** Another test class may have pointed the app at its own server first. */
    @Before
    fun pointAtTheServer() {
        com.selbedex.crabapple.network.NetworkClient.baseUrl = AiTestServer.server.baseUrl()
    }

    @Test
    fun watchFaceCenterListsFacesAndSwitchingOneReachesTheWatch() {
        AiTestServer.signIn("13800000521")
        DeviceStandIns.install(AiTestServer.server)
        DeviceManager3.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)
        val catalogue = MockWebServer().apply { enqueue(MockResponse().setBody("face-bytes")) } // the vendor's file server
        WatchFaceUtil.getInstance().onlineWatchFaces.apply {
            clear()
            add(WatchFaceOnlineOneInfo().apply { id = 7; title = "face7.bin"; resouce = catalogue.url("/face7.bin").toString() })
        }
        MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", false) // first open: the configuration is read

        val screen = Robolectric.buildActivity(WatchFaceActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WatchFaceActivity::class.java)).setup().get()
        var center: WatchFaceCenterFragment? = null
        AiTestServer.await {
            center = screen.supportFragmentManager.findFragmentByTag("f0") as WatchFaceCenterFragment?
            center?.watchFaceAdapter?.itemCount == 1
        }
        val list = center!!.binding.rvWatchFace
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "表盘应用成功" }
        assertEquals("face-bytes", File(DeviceStandIns.watch.watchFacePath).readText())
        catalogue.shutdown()
    }
}
