/*
 * Connects the SDK to a FakeRing over SPP and exercises jobs that write a command and wait for the
 * ring's reply. ringAnswer maps each command the SDK writes to canned reply frames; each test
 * connects a fresh ring, starts the job, waits on what its callback sets, then checks the result
 * and, where it matters, the exact frame the ring received. One request runs on its own thread
 * because its reply is delivered through the main looper.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.FakeRing.Companion.bytes
import com.obdevex.ringsdk.FakeRing.Companion.cmd
import com.obdevex.ringsdk.FakeRing.Companion.idle
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.FakeRing.Companion.waitUntil
import com.obdevex.ringsdk.battery.PowerState
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.devicesetting.VoiceRecordParam
import com.obdevex.ringsdk.heartrate.MeasureTimeCallback
import com.obdevex.ringsdk.sos.SosManager
import com.obdevex.ringsdk.heartrate.MeasureTimeData
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.bloodglu.BloodGluManager
import com.obdevex.ringsdk.bloodglu.BleBloodGluDataUtil
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.callback.PowerStateCallback
import com.obdevex.ringsdk.userinfo.UserInfo
import com.obdevex.ringsdk.userinfo.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs that talk to the ring: the SDK writes its commands to the link and the ring answers in its
 * own format.
 */
@RunWith(RobolectricTestRunner::class)
class RingLinkTest {

    /** What this ring answers: bind accepted, battery 85 % charging, SOS switch, voice settings. */
    internal fun ringAnswer(payload: ByteArray): List<ByteArray> = when (cmd(payload)) {
        // cmd returns -1 for payloads under two bytes, which falls to else and is not answered.
        0x3030 -> listOf(bytes(0x70, 0x70, 1) + "R1;1.0.0;2".toByteArray())
        // Level 85 and state 1 come back as PowerState(85, 1).
        0x3901 -> listOf(bytes(0x79, 0x01, 85, 1))
        // Echoes the switch value from payload[2], so the reply always matches what was set.
        0x8132 -> listOf(bytes(0x82, 0x42, payload[2].toInt()))
        // volume 6 | bitrate 16000 (LE) | 2 options: 8000, 16000 | brightness 3
        // heart-rate measuring interval: current 30, default 60, choices 10 / 30 / 60 minutes
        0x2210 -> listOf(bytes(0x21, 0x10, 30, 60, 3, 10, 30, 60))
        // install check: 0 = the ring may be upgraded
        0x2020 -> listOf(bytes(0x40, 0x40, 0))
        // Volume 6, then 0x80, 0x3E = 16000, then two options 0x40, 0x1F = 8000 and 16000, then
        // brightness 3.
        0xA101 -> listOf(bytes(0xA1, 0x02, 6, 0x80, 0x3E, 2, 0x40, 0x1F, 0x80, 0x3E, 3))
        else -> emptyList()
    }

    @Test
    fun ringConnectsBindsAndBecomesTheCurrentDevice() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        var bound: Boolean? = null
        // The assertion follows without waiting, so the callback has run by the time
        // notifyBoundDevice returns.
        DeviceManager.notifyBoundDevice("R1", FakeRing.MAC) { bound = it }
        assertTrue(BtHelper.isConnect())
        assertEquals(true, bound)
        assertEquals(FakeRing.MAC, getCurrentMac())
        // The bind is the first frame the SDK writes.
        assertEquals(0x3030, cmd(ring.received.first()))
    }

    @Test
    fun batteryQueryIsAnsweredToThePowerStateListener() {
        FakeRing(::ringAnswer).connect()
        var state: PowerState? = null
        val listener = PowerStateCallback { state = it }
        ServiceSdkCommandV2.registerPowerStateListener(listener)
        try {
            ServiceSdkCommandV2.getInstantPowerState()
            waitUntil { state != null }
            assertEquals(PowerState(85, 1), state)
        } finally {
            // Unregistered in finally so the listener can't hear later tests.
            ServiceSdkCommandV2.unregisterPowerStateListener(listener)
        }
    }

    @Test
    fun sosSwitchIsSetOnTheRing() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        var result: Int? = null
        DeviceManager.setSosState(1) { result = it }
        waitUntil { result != null }
        assertEquals(1, result)
        // The SDK writes 81 32 with the switch value, three bytes in all.
        assertArrayEquals(bytes(0x81, 0x32, 1), ring.received.last { cmd(it) == 0x8132 })
    }

    @Test
    fun sosManagerReportsTheSwitchTheRingApplied() {
        FakeRing(::ringAnswer).connect()
        var result: Boolean? = null
        SosManager.setDeviceSos(true) { result = it }
        waitUntil { result != null }
        assertEquals(true, result)
    }

    @Test
    fun userInfoIsKeptAndSentToTheRing() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        var saved: Boolean? = null
        UserManager.setUserInfo(UserInfo(2, "1990-05", 165, 55f)) { saved = it }
        // Saving reports its result before the call returns; sending to the ring happens
        // afterwards.
        assertEquals(true, saved)
        waitUntil { ring.received.any { cmd(it) == 0x8083 } }
        val sent = ring.received.last { cmd(it) == 0x8083 }
        // Height 165, weight 55 and 2 in that order, then the age UserManager works out.
        assertArrayEquals(bytes(0x80, 0x83, 165, 55, 2, UserManager.userAge), sent)
        var read: UserInfo? = null
        UserManager.getUserInfo { read = it }
        // Reading back gives a UserInfo equal to the one saved.
        assertEquals(UserInfo(2, "1990-05", 165, 55f), read)
    }

    @Test
    fun voiceRecordSettingsAreReadFromTheRing() {
        FakeRing(::ringAnswer).connect()
        var got: VoiceRecordParam? = null
        // the reply reaches the SDK through the main looper, so the request runs off it
        Thread { got = runBlocking { DeviceManager.getVoiceRecordParameters() } }.start()
        waitUntil { got != null }
        val param = got!!
        assertEquals(6, param.volume)
        assertEquals(16000, param.curBitrate)
        // Both options, read little-endian, in the order the ring sent them.
        assertEquals(listOf(8000, 16000), param.optionalBitrates.map { it.intValue })
        assertEquals(3, param.lightBrightness)
    }

    @Test
    fun bloodGlucosePpgFromTheRingIsCollectedAndJudged() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        val events = mutableListOf<String>()
        var failure: Exception? = null
        BloodGluManager.startMeasure(false, false, object : BloodGluMeasureCallback {
            override fun onStartSuccess() { events.add("start") }
            override fun onProcessData() { events.add("process") }
            override fun onProcessFail(e: Exception) { failure = e }
            override fun onStartFail() { events.add("startFail") }
            override fun onMeasureProgress(percent: Int) { if (percent == 100) events.add("100%") }
            override fun onProcessSuccess(level: RiskLevel) { events.add("success") }
        })
        // 37 22 | time 6 | device 2 | service 2 | app 1 | sample length 2 | model 1 | 1 | 50 samples (LE)
        val time = AizoComUtil.getTimeByte(System.currentTimeMillis())
        for (packet in 0 until 2) {
            // Fifty little-endian 16-bit samples per packet: even bytes hold packet × 50 + index,
            // odd bytes 0, giving 0..49 then 50..99.
            val samples = ByteArray(100) { if (it % 2 == 0) (packet * 50 + it / 2).toByte() else 0 }
            ring.push(bytes(0x37, 0x22) + time + bytes(0, 1, 0, 1, 1, 2, 1, 0) + samples)
            // one packet at a time, as the ring sends them
            waitUntil { BleBloodGluDataUtil.ppg.size == (packet + 1) * 50 }
        }
        // Both packets are kept, in order, as one list of 100 samples.
        assertEquals((0 until 100).toList(), BleBloodGluDataUtil.ppg)
        // 37 24 ends the collection; with only 100 samples processing fails.
        ring.push(bytes(0x37, 0x24) + time)
        waitUntil { failure != null }
        assertTrue(events.containsAll(listOf("100%", "process")))
        assertEquals("ppg data is least 240, please check your ppg data first", failure!!.message)
    }

    @Test
    fun bodyFatPacketWithoutARecordIsAnsweredOnlyAsEmpty() {
        val ring = FakeRing(::ringAnswer)
        ring.connect()
        // 37 02 and a payload shorter than one 34-byte record
        BeDataReceive.cmdCommand("", bytes(0x37, 0x02, 0, 0))
        // The SDK answers with a single byte 2.
        waitUntil { ring.received.any { it.contentEquals(bytes(2)) } }
        idle(300)
        // After a further 300 ms the ring has still never received a single byte 1.
        assertFalse(ring.received.any { it.contentEquals(bytes(1)) })
    }

    @Test
    fun heartRateMeasuringIntervalIsReadFromTheRing() {
        FakeRing(::ringAnswer).connect()
        var got: MeasureTimeData? = null
        ServiceSdkCommandV2.getDeviceMeasureTime(MeasureTimeCallback { got = it })
        waitUntil { got != null }
        // Current 30, default 60 and the choices 10, 30 and 60 minutes, as ringAnswer sent them.
        assertEquals(MeasureTimeData(30, 60, mutableListOf(10, 30, 60)), got)
    }
}
