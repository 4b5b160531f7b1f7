/*
 * Uploads two heart-rate readings for today over plain OkHttp with the signed-in user's bearer
 * token, then asks AIHealthViewModel for a one-day summary and checks the average. It then opens
 * the health dialog activity, taps its heart-rate chip and waits for the answer. Finally it
 * detaches and reattaches the fragment and checks the rebuilt list.
 */
package com.selbedex.crabapple.ai

import android.os.Looper
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.activity.AiHealthDialogActivity
import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIHealthViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * AI health: the summary averages what the ring reported for the chosen days, and the health
 * dialog's quick question gets the AI's answer.
 */
@RunWith(RobolectricTestRunner::class)
class AiHealthTest {

    @Test
    fun summaryAveragesTheDaysAndTheDialogAnswers() {
        AiTestServer.signIn("13800000106")
        // Today's date as yyyy-MM-dd, used both in the report and as the summary's start and end.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The ring's heart-rate report for today, as the device sync uploads it.
        val report = """{"imei":"R106","deviceModel":"ring","data":[{"date":"$today","heartRate":70},{"date":"$today","heartRate":80}]}"""
        // execute is synchronous, so the readings are stored before the summary is asked for;
        // close releases the response.
        OkHttpClient().newCall(Request.Builder().url(AiTestServer.server.baseUrl() + "aiot-core/api/v1/deviceReport/heartRate")
            .header("Authorization", "Bearer " + UserSession.getToken())
            .post(report.toRequestBody("application/json".toMediaType())).build()).execute().close()

        val health = AIHealthViewModel()
        health.aiHealth("R106", 10, "ring", today, today, 1)
        AiTestServer.await { health.healthSummaryData.value != null }
        // The readings 70 and 80 average to (70 + 80) / 2 = 75, and daysBack must be 1, the last
        // argument passed.
        assertEquals(75, health.healthSummaryData.value!!.data.avgHeartRate)
        assertEquals(1, health.healthSummaryData.value!!.daysBack)

        val dialog = Robolectric.buildActivity(AiHealthDialogActivity::class.java).setup().get()
        // Runs pending main-looper work so the fragment is in place before it is looked up by
        // container id.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = dialog.supportFragmentManager.findFragmentById(R.id.fragment_container) as AiHealthDialogFragment
        fragment.binding.chipHeartRate.performClick()
        AiTestServer.await {
            fragment.viewModel.messages.value.orEmpty().any { it.type == MessageType.AI && !it.isLoading && it.content == "(AI stand-in) 分析今日心率" }
        }

        // The same dialog's view made anew (detached and attached again) shows the conversation in its new list.
        dialog.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        dialog.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        AiTestServer.await {
            // The rebuilt list must have an adapter whose item count matches the view model's
            // messages, laid-out children and full opacity.
            fragment.binding.rvMessages.run { adapter?.itemCount == fragment.viewModel.messages.value?.size && childCount > 0 && alpha == 1f }
        }
    }
}
