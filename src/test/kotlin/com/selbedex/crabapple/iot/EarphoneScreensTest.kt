/*
 * Drives the earphone's detail page and the screens opened from its menu under Robolectric against
 * AiTestServer: the flash recording list and detail, the traffic packages for an eSIM, and the
 * chat list opened from the translate row. Each test signs in with its own phone number. It sets
 * up server state through direct HTTP calls or AiTestServer.server helpers (register, bind, upload
 * or report), then builds the activity with the same extras the app puts in. It reads the fragment
 * from R.id.fragment_container and polls with AiTestServer.await until the loaded views match. The
 * last test calls WaveformExtractor directly on a decoded track given to ShadowMediaExtractor.
 */
package com.selbedex.crabapple.iot

import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import android.view.View
import app.ui.WaveformExtractor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.ai.activity.ChatListActivity
import com.selbedex.crabapple.iot.activity.AvailableTrafficPackageActivity
import com.selbedex.crabapple.iot.activity.DeviceDetailActivity
import com.selbedex.crabapple.iot.activity.FlashRecordingActivity
import com.selbedex.crabapple.iot.fragment.AvailableTrafficPackageFragment
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment
import com.selbedex.crabapple.iot.fragment.FlashRecordingDetailFragment
import com.selbedex.crabapple.iot.fragment.FlashRecordingFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * The earphone detail page's menu screens, opened with the extras DeviceDetailFragment.onItemClick puts in:
 * the flash recordings the earphone uploaded to the account (a recording's 下一条 plays the next one), and the traffic packages on sale for its eSIM;
 * and the page itself: its health indicators, its volume, and its translate row opening the device's chat list.
 */
@RunWith(RobolectricTestRunner::class)
class EarphoneScreensTest {

    /**
     * This is read through a getter each time, so it gives the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun flashRecordingsListWhatTheEarphoneUploaded() {
        AiTestServer.signIn("13800000507")
        // The device is registered before the bind call; the bind request then names it by IMEI.
        AiTestServer.server.registerDevice("860000000000071", "E71", 1)
        // the account binds the earphone, which then uploads a recording
        val bind = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/app/home/device/bind?imei=860000000000071")
            .header("Authorization", "Bearer " + user.session.UserSession.getToken()).build()).execute()
        bind.close()
        // The upload arrives after the bind, so the recording belongs to an account that holds the
        // device.
        AiTestServer.server.deviceUpload("860000000000071", "recording", JsonObject().apply { addProperty("duration", "00:03:25") })

        val intent = Intent(app, FlashRecordingActivity::class.java).putExtra("deviceId", "860000000000071")
        // No looper idle follows setup, because the await below polls until the list has loaded.
        val screen = Robolectric.buildActivity(FlashRecordingActivity::class.java, intent).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as FlashRecordingFragment
        AiTestServer.await { page.binding.rvFlashRecording.adapter!!.itemCount == 1 }
        // With one recording, the empty-state text must be hidden.
        assertEquals(View.GONE, page.binding.tvNoRecording.visibility)
    }

    @Test
    fun nextInARecordingsDetailPlaysTheSecond() {
        AiTestServer.signIn("13800000510")
        // Space is set up before the recordings are opened, since the detail page downloads their
        // audio.
        AiTestServer.storageWithRoom()
        // Every source the player prepares reports 3000 ms with no preparation delay, matching the
        // 00:00:03 durations uploaded below.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        AiTestServer.server.registerDevice("860000000000073", "E73", 1)
        val http = okhttp3.OkHttpClient()
        val auth = "Bearer " + user.session.UserSession.getToken()
        http.newCall(okhttp3.Request.Builder().url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/app/home/device/bind?imei=860000000000073")
            .header("Authorization", auth).build()).execute().close()
        // the earphone uploads each recording's audio, then the recording
        for ((name, time) in listOf("first.wav" to "2025-03-01 09:00:00", "second.wav" to "2025-03-01 10:00:00")) {
            // 32000 zero bytes are sent as each recording's audio file.
            val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", name, ByteArray(32000).toRequestBody()).build()
            val reply = http.newCall(okhttp3.Request.Builder().url(AiTestServer.server.baseUrl() + "file/api/v1/file/upload")
                .header("Authorization", auth).post(body).build()).execute().body!!.string()
            // The file name the upload reply gives back becomes the recording's recordUrl, so the
            // detail page can fetch that file.
            val file = JsonParser.parseString(reply).asJsonObject["data"].asJsonArray[0].asJsonObject["localFileName"].asString
            // createTime becomes the detail page's title, so each recording is told apart by its
            // time.
            AiTestServer.server.deviceUpload("860000000000073", "recording", JsonObject().apply {
                addProperty("duration", "00:00:03"); addProperty("createTime", time); addProperty("recordUrl", file); addProperty("summary", name)
            })
        }

        val intent = Intent(app, FlashRecordingActivity::class.java).putExtra("deviceId", "860000000000073")
        val screen = Robolectric.buildActivity(FlashRecordingActivity::class.java, intent).setup().get()
        val list = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as FlashRecordingFragment
        // Waiting for the second row's view holder means that both recordings have loaded and been
        // laid out.
        AiTestServer.await { list.binding.rvFlashRecording.findViewHolderForAdapterPosition(1) != null }
        list.binding.rvFlashRecording.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The detail fragment replaces the list in the same container.
        val detail = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as FlashRecordingDetailFragment
        AiTestServer.await { detail.isPrepared }
        assertEquals("2025-03-01 09:00:00", detail.binding.tvTitle.text.toString())
        // a second of the first, with 循环 on
        detail.binding.btnPlaying.performClick()
        // The looper clock moves on by 1100 ms, which is one whole second of playback, so the
        // elapsed time shows 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals("00:01", detail.binding.tvRecordingStartTime.text.toString())
        detail.binding.btnCycle.performClick()

        detail.binding.btnForward.performClick()
        AiTestServer.await { detail.isPrepared }
        // Moving to the next recording resets the elapsed time and the seek bar to zero, while the
        // loop setting carries over to the new player.
        assertEquals("00:00", detail.binding.tvRecordingStartTime.text.toString())
        assertEquals(0f, detail.binding.waveformSeekBar.progress)
        assertTrue(detail.mediaPlayer!!.isLooping)
        detail.binding.btnPlaying.performClick()
        assertEquals("2025-03-01 10:00:00", detail.binding.tvTitle.text.toString())
        assertTrue(detail.mediaPlayer!!.isPlaying)
        // The loading dialog is gone once the second recording plays.
        assertFalse(detail.parentBinding.iosLoadingDialog.dialogLoadingView.isShown)

        // a second of it, 摘要, then back to the second at its start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The summary screen is opened and then left with back, and the detail page must prepare
        // again.
        detail.binding.llSummary.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        AiTestServer.await { detail.isPrepared }
        assertEquals("2025-03-01 10:00:00", detail.binding.tvTitle.text.toString())
        // After returning, the same second recording is shown from its start, not from the second
        // already played.
        assertEquals("00:00", detail.binding.tvRecordingStartTime.text.toString())
    }

    @Test
    fun trafficPackagesOnSaleAreListed() {
        AiTestServer.signIn("13800000508")
        // The eid and an empty supplier are the extras this screen reads.
        val intent = Intent(app, AvailableTrafficPackageActivity::class.java).putExtra("eid", "89049032000000000000000000000071").putExtra("supplier", "")
        val screen = Robolectric.buildActivity(AvailableTrafficPackageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as AvailableTrafficPackageFragment
        // The adapter may not be set until the load finishes, hence the null-safe count.
        AiTestServer.await { page.binding.rvTrafficPackages.adapter?.itemCount == 1 }
    }

    @Test
    fun earphonePageShowsItsIndicatorsAndOpensItsChatList() {
        AiTestServer.signIn("13800000509")
        // the earphone reports its volume, which binds it to the account
        val report = """{"imei":"860000000000072","deviceModel":"E72","deviceType":1,"realtimeData":{"dl":9}}"""
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/deviceRealTimeParam/report/realTimeParam")
            .header("Authorization", "Bearer " + user.session.UserSession.getToken())
            .post(report.toRequestBody("application/json".toMediaType())).build()).execute().close()

        val intent = Intent(app, DeviceDetailActivity::class.java).putExtra("deviceId", "860000000000072").putExtra("deviceType", 1)
        val screen = Robolectric.buildActivity(DeviceDetailActivity::class.java, intent).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as DeviceDetailFragment
        // The title is filled from the device's model once the page has loaded.
        AiTestServer.await { page.binding.tvTitle.text.toString() == "E72" }
        // The earphone page lists six health indicators.
        assertEquals(6, page.binding.rvHealthIndicators.adapter!!.itemCount)
        assertEquals(9, page.binding.volumeControlView.volume)
        page.binding.llTranslate.performClick()
        // The translate row starts ChatListActivity and passes the earphone's IMEI as
        // conversionId.
        val chat = AiTestServer.started()
        assertEquals(ChatListActivity::class.java.name, chat.component!!.className)
        assertEquals("860000000000072", chat.getStringExtra("conversionId"))
    }

    @Test
    fun aRecordingsWaveformFollowsItsDecodedSamples() {
        // a tenth of a second of 8 kHz mono 16-bit PCM at a quarter of full scale, as the decoder hands it out
        val pcm = ByteBuffer.allocate(1600).order(ByteOrder.LITTLE_ENDIAN)
        repeat(800) { pcm.putShort(16384) }
        val format = MediaFormat.createAudioFormat("audio/raw", 8000, 1)
        // KEY_DURATION is given in microseconds, so 100_000 is the tenth of a second that the
        // buffer holds.
        format.setLong(MediaFormat.KEY_DURATION, 100_000)
        val path = File(app.cacheDir, "quarter.wav").path
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm.array())

        val levels = WaveformExtractor.extractWaveform(path)
        // The first level and the 200th level are both expected to be 0.75, so the level stays
        // flat over samples of equal value.
        assertEquals(0.75f, levels[0], 0.01f)
        assertEquals(0.75f, levels[199], 0.01f)
    }
}
