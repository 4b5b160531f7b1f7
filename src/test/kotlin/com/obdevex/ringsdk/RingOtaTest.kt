/*
 * Drives one firmware upgrade from start to finish. A FakeRing answers with RingLinkTest's
 * replies. The SDK gets the application context, its Bluetooth helper and a bound device under
 * FakeRing's MAC. OtaManager is then handed a 10000-byte image file, and its callback fills a
 * nullable flag and a progress list that the test polls and then checks.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.FakeRing.Companion.cmd
import com.obdevex.ringsdk.FakeRing.Companion.waitUntil
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.callback.DeviceOtaResultCallback
import com.obdevex.ringsdk.be.BtUtil
import com.obdevex.ringsdk.ota.OtaManager
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Firmware OTA through the ring SDK's own OtaManager and the Realtek stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RingOtaTest {
    /**
     * Borrows RingLinkTest's reply function so this ring answers like the link test's; a new
     * RingLinkTest is made on each call.
     */
    private fun ringAnswer(payload: ByteArray) = RingLinkTest().ringAnswer(payload)

    @Test
    fun firmwareIsUpgradedAfterTheRingAllowsIt() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        val app = RuntimeEnvironment.getApplication()
        ServiceSdkCommandV2.context = app
        BtUtil.init(app)
        DeviceManager.notifyBoundDevice("R1", FakeRing.MAC) { }
        val image = File(app.filesDir, "ring_fw.bin").apply { writeBytes(ByteArray(10000) { it.toByte() }) }
        val progress = mutableListOf<Int>()
        // done stays null until onFail or onSuccess fires, so the wait below ends on either
        // outcome and the assert then tells which one came.
        var done: Boolean? = null
        OtaManager.startOta(image.path, object : DeviceOtaResultCallback {
            override fun onFail(code: Int) { done = false }
            override fun onProgress(percentage: Int) { progress.add(percentage) }
            override fun onSuccess() { done = true }
        })
        waitUntil(60000) { done != null }
        assertEquals(true, done)
        assertTrue(ring.received.any { cmd(it) == 0x2020 })
        assertEquals(100, progress.last())
    }
}
