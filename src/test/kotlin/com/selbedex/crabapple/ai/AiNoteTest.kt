package com.selbedex.crabapple.ai

import ai.session.AsrClient
import android.app.Activity
import android.content.Intent
import app.ai.AiNoteRepository
import app.login.network.ResultCallback
import app.sydavan.AiNoteShareHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selbedex.crabapple.ai.model.AiNoteDetail
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint
import com.selbedex.crabapple.ai.model.AiNoteShareContentType
import com.selbedex.crabapple.ai.model.AiNoteSharePayload
import com.selbedex.crabapple.ai.model.AiNoteSharePlatform
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * AI notes: recording with the host's microphone gives a live transcript, the note gets its summary
 * and key points; a note's detail fetches its audio for playback, and the note is renamed, shared,
 * exported and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class AiNoteTest {

    private val repository = AiNoteRepository()

    private fun <T> result(call: (ResultCallback<T>) -> Unit): T = AiTestServer.result(20, call)

    private fun notes() = result<List<AiNoteHistoryItem>> { repository.fetchNoteStatus(1, 20, it) }

    @Test
    fun recordingGivesTranscriptSummaryAndKeyPoints() {
        val userId = AiTestServer.signIn("13800000107")
        AiTestServer.realTimeMicrophone()
        AiTestServer.storageWithRoom()
        val results = mutableListOf<AsrClient.AsrResult>()
        val errors = mutableListOf<String>()
        var finished = false
        val asr = AsrClient(userId.toLong(), object : AsrClient.AsrListener {
            override fun onStateChanged(state: AsrClient.State) {}
            override fun onError(error: String) { errors += error }
            override fun onMessage(message: String) {}
            override fun onPartialText(text: String) {}
            override fun onResult(result: AsrClient.AsrResult) { results += result }
            override fun onSentence(text: String) {}
            override fun onVolume(volume: Float) {}
            override fun onEnd() {}
            override fun onFinished() { finished = true }
        }, AsrClient.AsrMode.ASR)

        asr.connect(System.currentTimeMillis(), null, false)
        AiTestServer.await { results.any { it.isFinal } || errors.isNotEmpty() }
        assertEquals(emptyList<String>(), errors)
        assertTrue(results.first { it.isFinal }.text.startsWith("(ASR stand-in)"))
        asr.stop()
        AiTestServer.await { finished }
        val sessionId = asr.sessionId!!
        assertEquals(sessionId, notes().first().sessionId)

        val transcript = result<AiNoteTranscriptPageResult> { repository.fetchNoteList(1, 50, it, sessionId) }
        assertTrue(transcript.segments.first().text.startsWith("(ASR stand-in)"))

        val summarized = result<AiNoteDetail> { repository.showNoteError(it, sessionId) }
        assertTrue(summarized.summaryText, summarized.summaryText.startsWith("(AI summary stand-in) (ASR stand-in)"))
        val withPoints = result<AiNoteDetail> { repository.showNoteDetail(sessionId, listOf(AiNoteKeyPoint(1, "结论")), it) }
        assertEquals(listOf("结论"), withPoints.keyPoints.map { it.text })
    }

    @Test
    fun importedNotePlaysRenamesSharesExportsAndDeletes() {
        AiTestServer.signIn("13800000108")
        AiTestServer.storageWithRoom()
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.wav").apply { writeBytes(ByteArray(32000)) }
        val sessionId = result<String> { repository.updateNoteTitle(it, clip.path, "clip.wav") }

        // The detail fetches the recording for the player.
        val detail = result<AiNoteDetail> { repository.deleteNote(it, sessionId) }
        assertTrue(File(detail.audioUrl!!).length() >= 32000L)

        result<List<AiNoteHistoryItem>> { repository.saveNote(it, sessionId, "周会") }
        assertEquals("周会", notes().first { it.sessionId == sessionId }.title)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selected = Ref.ObjectRef<AiNoteShareContentType>().apply { element = AiNoteShareContentType.FULL_TRANSCRIPT }
        AiNoteShareHelper.shareContent({ _, deliver -> deliver(AiNoteSharePayload.Text("周会", " 正文 ")); Unit },
            selected, activity, { "" }, BottomSheetDialog(activity), AiNoteSharePlatform.EMAIL)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("周会\n\n正文", mail.getStringExtra(Intent.EXTRA_TEXT))

        val exported = result<String> { repository.renameNote(it, sessionId) }
        assertTrue(File(exported).readText().startsWith("周会"))

        result<List<AiNoteHistoryItem>> { repository.showNoteTitle(it, sessionId) }
        assertTrue(notes().none { it.sessionId == sessionId })
    }
}
