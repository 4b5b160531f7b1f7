/*
 * Calls the ring SDK's receive and dispatch functions directly with packets laid out as the ring
 * sends them, without any link, and checks what its callbacks get. Results posted to the main
 * thread are collected with awaitMain, which runs the main looper's queued work in a loop until a
 * value appears. whileRegistered keeps a callback on one of Constant.INSTANCE's lists only during
 * the test's block, so later tests don't reach it. Other tests parse packets into SDK state, or
 * pack Opus frames into Ogg pages and verify each page's CRC.
 */
package com.obdevex.ringsdk

import android.os.Looper
import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.be.core.BeDataReceive
import com.obdevex.ringsdk.be.core.BeFileTransferWithRfbpUtil
import com.obdevex.ringsdk.bean.FileUploadStateBean
import com.obdevex.ringsdk.bean.OpusFileBean
import com.obdevex.ringsdk.bean.VoiceRecordResultBean
import com.obdevex.ringsdk.callback.DeviceConfigCallback
import com.obdevex.ringsdk.callback.DeviceSosCallback
import com.obdevex.ringsdk.callback.DeviceWorkingStateCallback
import com.obdevex.ringsdk.callback.HealthDataCallback
import com.obdevex.ringsdk.callback.StepDataCallback
import com.obdevex.ringsdk.callback.VoiceRecordCallback
import com.obdevex.ringsdk.bean.HealthDataBean
import com.obdevex.ringsdk.bean.device.DeviceWorkingState
import com.obdevex.ringsdk.ext.watchAboutBean
import com.obdevex.ringsdk.ext.watchConfigBean
import com.obdevex.ringsdk.measure.MeasureResult
import com.obdevex.ringsdk.measure.MeasureResultCallback
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.ringsdk.sos.DeviceSos
import com.obdevex.ringsdk.voicerecord.VoiceRecordManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ring SDK's jobs, fed with packets in the ring's format where the ring's data arrives.
 */
@RunWith(RobolectricTestRunner::class)
class RingJobsTest {

    /** Waits for work posted from IO threads to the main thread. */
    private fun <T> awaitMain(get: () -> T?): T {
        // Five-second deadline; each round runs queued main-thread work, then checks get.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            // Work posted to the main looper runs here on the test thread, which is what lets the
            // callbacks fire.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        // An AssertionError fails the test just as a failed assert would.
        throw AssertionError("timed out")
    }

    /** Runs block with callback on one of the SDK's callback lists, and takes it off again after. */
    private fun <C> whileRegistered(callbacks: MutableList<C>, callback: C, block: () -> Unit) {
        callbacks.add(callback)
        // finally removes the callback even when an assertion in block fails.
        try { block() } finally { callbacks.remove(callback) }
    }

    @Test
    fun sosReportReachesTheSosCallback() {
        var sos: DeviceSos? = null
        whileRegistered(Constant.INSTANCE.sosStateCallback, DeviceSosCallback { sos = it }) {
            BeDataReceive.cmdCommand("8241", byteArrayOf(0x82.toByte(), 0x41, 1))
            assertEquals(1, awaitMain { sos }.sosSwitch)
        }
    }

    @Test
    fun realtimeUvMeasurementGivesItsTimeAndIndex() {
        var got: MeasureResult? = null
        whileRegistered(Constant.INSTANCE.measureCallback, MeasureResultCallback { got = it }) {
            // Rounded down to whole seconds, since the six time bytes carry no milliseconds, so
            // the time read back can equal it exactly.
            val time = System.currentTimeMillis() / 1000 * 1000
            // 71 76 | time 6 | UV index in hundredths: 0x01F4 = 5.00
            BeDataReceive.cmdCommand("", byteArrayOf(0x71, 0x76) + AizoComUtil.getTimeByte(time) + byteArrayOf(0x01, 0xF4.toByte()))
            val result = awaitMain { got }
            // 0x01F4 = 500 hundredths reads back as uvi 5.
            assertEquals(listOf(true, time, 5), listOf(result.result, result.time, result.uvi))
        }
    }

    @Test
    fun deviceInfoPacketGivesTheFirmwareParams() {
        val text = "C43;X2;1.54;V1.2.3;HW2;R02;RES7;;UI1;CUST9;BAT5;SN123".toByteArray()
        // Eighteen bytes ahead of the text: three 0x78, then fifteen 1s, the same layout as
        // standardAnswer's page 1.
        val packet = ByteArray(18) { if (it < 3) 0x78 else 1 } + text
        packet.watchAboutBean()
        // watchAboutBean keeps the parsed fields where getFirmwareParams reads them: platform is
        // the second field, brand the tenth, model the sixth.
        val params = ServiceSdkCommandV2.getFirmwareParams()
        assertEquals("X2", params.platform)
        assertEquals("CUST9", params.brandName)
        assertEquals("R02", params.modelName)
        assertEquals("V1.2.3", params.fwmVersion)
        assertEquals("RES7", params.resVersion)
        assertEquals("BAT5", params.batteryCode)
        assertEquals("SN123", params.productSn)
    }

    @Test
    fun functionListPacketGivesTheDeviceConfig() {
        var config: DeviceConfig? = null
        whileRegistered(Constant.INSTANCE.deviceConfigCallback, DeviceConfigCallback { config = it }) {
            // All other flags stay 0, which the ecgMonitoring check relies on.
            val packet = ByteArray(65)
            packet[8] = 1   // message notification
            packet[34] = 1  // heart rate monitoring
            packet[44] = 1  // SOS supported
            packet[63] = 1  // voice recording
            packet.watchConfigBean()
            val got = awaitMain { config }
            assertEquals(1, got.heartRateMonitoring)
            assertEquals(1, got.supportSos)
            assertEquals(1, got.msgNotify)
            assertEquals(1, got.supportVoiceRecord)
            assertEquals(0, got.ecgMonitoring)
        }
    }

    @Test
    fun workingStateWithoutPercentIsDispatched() {
        var state: DeviceWorkingState? = null
        whileRegistered(Constant.INSTANCE.deviceWorkingStateCallback, DeviceWorkingStateCallback { state = it }) {
            // AA 11 followed by two values and no percent byte; the call returns 1 and dispatches
            // state (1, 2) with -1 as the missing percent.
            assertEquals(1, DeviceManager.receiveDeviceWorkingStateNotify(byteArrayOf(0xAA.toByte(), 0x11, 1, 2)))
            assertEquals(DeviceWorkingState(1, 2, -1), awaitMain { state })
        }
    }

    @Test
    fun opusRecordingIsPackedAsOgg() {
        val frames = ByteArray(40) { it.toByte() }
        val ogg = VoiceRecordManager.toOggBytes(
            OpusFileBean("rec.opus", 0L, 1, 1, 16000, 20, 20, 16000, frames)
        )
        // Each Ogg page begins with the capture pattern "OggS".
        assertArrayEquals("OggS".toByteArray(), ogg.copyOfRange(0, 4))
        // every page checks out against its own CRC
        var offset = 0
        var pages = 0
        while (offset < ogg.size) {
            // Byte 26 of the 27-byte page header gives the number of segments.
            val segments = ogg[offset + 26].toInt() and 0xFF
            var length = 27 + segments
            // Page length is header plus segment table plus every lacing value.
            for (i in 0 until segments) length += ogg[offset + 27 + i].toInt() and 0xFF
            val page = ogg.copyOfRange(offset, offset + length)
            val stored = page.copyOfRange(22, 26)
            // Recomputes the checksum at offset 22 on a copy, leaving page untouched for the
            // comparison.
            val checked = com.obdevex.ringsdk.util.opusogg.OggCrcUtil.updateOggCRC2(page.copyOf(), 22)
            assertArrayEquals(stored, checked.copyOfRange(22, 26))
            offset += length
            pages++
        }
        // An Ogg Opus stream starts with two header pages, so three pages means at least one page
        // of audio.
        assertTrue(pages >= 3)
    }

    @Test
    fun recordingFromTheRingKeepsItsOpusParameters() {
        var got: OpusFileBean? = null
        VoiceRecordManager.setCallback(object : VoiceRecordCallback {
            override fun onStart(voiceRecordResult: VoiceRecordResultBean) {}
            override fun onFinish(voiceRecordResult: VoiceRecordResultBean) {}
            override fun onReceive(opusFile: OpusFileBean) { got = opusFile }
            override fun onProgress(fileUploadState: FileUploadStateBean) {}
        })
        // version 1 | 4 bytes | 1 channel | 16000 Hz | 20 ms | 40-byte frames | 16000 bit/s (LE), then two frames
        val header = byteArrayOf(1, 0, 0, 0, 0, 1, 0x80.toByte(), 0x3E, 20, 0, 40, 0, 0x80.toByte(), 0x3E, 0, 0)
        // processFileData suspends, so it runs in runBlocking on its own thread and leaves the
        // test thread free to drive the main looper in awaitMain.
        Thread { runBlocking { BeFileTransferWithRfbpUtil.processFileData(1, 1_700_000_000_000L, header + ByteArray(80)) } }.start()
        val file = awaitMain { got }
        // Cleared so later tests don't reach this callback.
        VoiceRecordManager.clearCallback()
        assertEquals(listOf(1, 16000, 20, 40, 16000),
            listOf(file.channelCount, file.sampleFrequency, file.frameDuration, file.frameSize, file.bitRate))
    }

    @Test
    fun stepTotalsReachTheStepCallbackInMetres() {
        var got: Triple<Int, Float, Int>? = null
        ServiceSdkCommandV2.getStepData(StepDataCallback { step, distance, calorie -> got = Triple(step, distance, calorie) })
        // as the ring's step report hands them on: steps, distance in decimetres, calories
        ServiceSdkCommandV2.sendStepData(8000, 56789, 320)
        // 56789 decimetres become 5678.9 metres; steps and calories pass through unchanged.
        assertEquals(Triple(8000, 5678.9f, 320), awaitMain { got })
    }

    @Test
    fun healthDataOfADayReachesTheCallbackThenItsEnd() {
        val received = mutableListOf<HealthDataBean>()
        var finished: Long? = null
        ServiceSdkCommandV2.getHealthData(1_700_000_000_000L, object : HealthDataCallback {
            override fun onReceive(data: MutableList<HealthDataBean>) { received.addAll(data) }
            override fun onFinish(version: Long) { finished = version }
        })
        // hr = 72 makes the bean differ from a default one.
        val bean = HealthDataBean().copy(hr = 72)
        ServiceSdkCommandV2.sendHealthData(listOf(bean))
        // The version passed with the end comes back unchanged in onFinish.
        ServiceSdkCommandV2.sendHealthDataEnd(1_699_977_600_000L)
        assertEquals(1_699_977_600_000L, awaitMain { finished })
        // Exactly the one bean sent reaches onReceive.
        assertEquals(listOf(bean), received)
    }
}
