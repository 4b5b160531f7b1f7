/*
 * Exercises the ring SDK's work against its server: storing service entries on connect, firmware
 * offers, emotion from beat intervals, activation reporting and the glucose gate. Each test sets
 * its input through LocalSave, a connected FakeRing or a suspend call wrapped in runBlocking. It
 * then reads back what the SDK stored or passed to its callback.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.FakeRing.Companion.cmd
import com.obdevex.ringsdk.FakeRing.Companion.waitUntil
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.bean.DeviceOtaInfo
import com.obdevex.ringsdk.bean.EmotionBaseModel
import com.obdevex.ringsdk.bean.EmotionRawData
import com.obdevex.ringsdk.bean.FirmwareParams
import com.obdevex.ringsdk.bean.PpiItemBean
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.bean.WatchAboutBean
import com.obdevex.ringsdk.bloodglu.BloodGluManager
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback
import com.obdevex.ringsdk.util.ActivateManager
import com.obdevex.ringsdk.util.The3rdAuthUtil
import com.selbedex.crabapple.iot.DeviceStandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SdkServer

/**
 * The ring SDK's jobs that rest on its own server, answered by its stand-in (stubs/server/SdkServer, started
 * before the app by SdkServerStart) over HTTPS that the host trusts.
 */
@RunWith(RobolectricTestRunner::class)
class RingSdkServerTest {

    @Test
    fun connectingTheRingStoresTheServiceEntries() {
        // as on a phone whose entries are a day old
        LocalSave.setThe3rdAuthInfoUpdateTime(0)
        // An empty stored list lets the wait below end only once fresh entries have been saved.
        LocalSave.setMoodAuthInfo(mutableListOf())
        DeviceStandIns.install(null)
        ServiceSdkCommandV2.connect(DeviceStandIns.RING_MAC)
        // The link alone is not enough; the saved entries show the server's answer has been
        // stored.
        waitUntil { BtHelper.isConnect() && LocalSave.getMoodAuthInfo().isNotEmpty() }
        // The Mood entry's URL must equal the address put into the system property when the server
        // was started.
        assertEquals(System.getProperty(SdkServer.PROPERTY), The3rdAuthUtil.getMoodAuthInfo()!!.serviceUrl)
        // the ECG entry's key is the ECG SDK's licence: none is issued
        assertNull(The3rdAuthUtil.getEcgAuthInfo())
    }

    @Test
    fun otaCheckOffersFirmwareOnlyWhenNewerThanTheRings() {
        // Runs the suspend notifyDeviceOtaInfo to completion and returns what its callback
        // received; info!! fails the test if the callback never fired.
        fun check(version: String): DeviceOtaInfo {
            var info: DeviceOtaInfo? = null
            // the ring stand-in's platform and model
            runBlocking { notifyDeviceOtaInfo({ info = it }, FirmwareParams("RTL8762", "C1", "R01", version)) }
            return info!!
        }
        // V1.0.4 is the only package offered: asking with V1.0.3 gets it, asking with V1.0.4 gets
        // nothing.
        val older = check("V1.0.3")
        assertEquals(1, older.upgradable)
        assertEquals(listOf("V1.0.4"), older.OtaPackageList.map { it.version })
        val current = check("V1.0.4")
        assertEquals(0, current.upgradable)
        assertTrue(current.OtaPackageList.isEmpty())
    }

    @Test
    fun emotionIsWorkedOutFromTheBeatIntervals() {
        // Refreshes the service entries before any emotion request is made.
        runBlocking { The3rdAuthUtil.updateThe3rdAuthInfo("all") }
        fun emotion(intervals: List<Int>): EmotionBaseModel {
            var time = 1_700_000_000_000L
            // Times accumulate from the base: twenty 750 ms intervals give base+750, base+1500, up
            // to base+15000, each paired with its interval, both as strings.
            val ppi = intervals.map { time += it; PpiItemBean(time.toString(), it.toString()) }
            var result: EmotionBaseModel? = null
            runBlocking { notifyEmotionByPpi(EmotionRawData("", 1_700_000_000_000L, ppi.toMutableList())) { result = it } }
            waitUntil { result != null }
            return result!!
        }
        // The steady series has no beat-to-beat change, while the alternating 1000/1100 series
        // changes by 100 ms at every beat.
        val steady = emotion(List(20) { 750 })
        val varied = emotion(List(20) { if (it % 2 == 0) 1000 else 1100 })
        assertEquals(200, steady.errorCode)
        // The result carries the start time given to EmotionRawData, not the time of any beat.
        assertEquals(1_700_000_000_000L, steady.data!!.datetime)
        // no change from beat to beat is the most stress; 100 ms of change is none
        assertEquals(100, steady.data!!.stress)
        assertEquals(0, varied.data!!.stress)
        assertTrue(varied.data!!.valence > steady.data!!.valence)
    }

    @Test
    fun anAcceptedActivationIsKeptForItsOwnFeature() {
        FakeRing(RingLinkTest()::ringAnswer).connect()
        // Whatever activation record LocalSave holds after connecting is the one reported.
        val saved = LocalSave.getDeviceActivate()
        runBlocking { ActivateManager.uploadActivate(WatchAboutBean(), saved, ActivateManager.ACTIVATE_TYPE_MOOD_CMD) }
        assertEquals("1", LocalSave.getDeviceActivate().mood_activate_state)
        // the glucose activation is still to be reported when a glucose user is made
        assertEquals("0", LocalSave.getDeviceActivate().glu_activate_state)
    }

    @Test
    fun bloodGlucoseMeasurementStaysBehindTheDevicesAuthorisation() {
        val ring = FakeRing(RingLinkTest()::ringAnswer)
        ring.connect()
        // Only onStartFail sets refused, so a start that never fails keeps the wait below running
        // until it times out.
        var refused = false
        BloodGluManager.startMeasure(false, false, object : BloodGluMeasureCallback {
            override fun onStartSuccess() {}
            override fun onProcessData() {}
            override fun onProcessFail(e: Exception) {}
            override fun onStartFail() { refused = true }
            override fun onMeasureProgress(percent: Int) {}
            override fun onProcessSuccess(level: RiskLevel) {}
        })
        waitUntil { refused }
        // A refused start must leave the ring's MAC off the glucose list and send no frame with
        // command 0x3151.
        assertFalse(LocalSave.getGluMacList().contains(FakeRing.MAC))
        assertFalse(ring.received.any { cmd(it) == 0x3151 })
    }
}
