/*
 * Drives AI notes end to end through AiNoteRepository and the note screens under Robolectric,
 * against the server AiTestServer starts. Each test signs in first, then gets a session id by
 * recording through AsrClient or by importing a silent WAV, and later steps pass that id to the
 * repository or open the list and detail screens. Repository calls go through result(), which
 * pumps the main looper until the callback answers, so an onError fails the test with its message.
 * Screen tests open the list, tap its first row, then build the detail activity from the intent
 * that tap started.
 */
package com.selbedex.crabapple.ai

import ai.session.AsrClient
import android.content.Intent
import android.graphics.Rect
import android.view.View
import app.ai.AiNoteRepository
import app.login.network.ResultCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.activity.AiNoteActivity
import com.selbedex.crabapple.ai.activity.AiNoteDetailActivity
import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment
import com.selbedex.crabapple.ai.fragment.AiNoteFragment
import com.selbedex.crabapple.ai.model.AiNoteDetail
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult
import com.selbedex.crabapple.api.AIApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * AI notes: recording with the host's microphone gives a live transcript, the note gets its summary
 * and key points; a note's detail fetches its audio for playback and the note is renamed; from the
 * screens a note is shared from its detail's share sheet, gets a typed key point there, and is deleted
 * from the list.
 */
@RunWith(RobolectricTestRunner::class)
class AiNoteTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own repository.
     */
    private val repository = AiNoteRepository()

    /**
     * Gives each repository call a 20-second limit, twice AiTestServer.result's default; a call
     * still unanswered then fails with "timed out waiting".
     */
    private fun <T> result(call: (ResultCallback<T>) -> Unit): T = AiTestServer.result(20, call)

    /**
     * Page 1 with up to 20 notes of the signed-in user; the lookups by session id below only find
     * notes within those 20.
     */
    private fun notes() = result<List<AiNoteHistoryItem>> { repository.fetchNoteList(1, 20, it) }

    @Test
    fun recordingGivesTranscriptSummaryAndKeyPoints() {
        // Each test here signs in with a phone no other test in this class uses; the returned id
        // is passed to AsrClient as a Long.
        val userId = AiTestServer.signIn("13800000107")
        // Set before connect, so the client reads silence paced at 32 bytes per millisecond.
        AiTestServer.realTimeMicrophone()
        AiTestServer.storageWithRoom()
        val results = mutableListOf<AsrClient.AsrResult>()
        val errors = mutableListOf<String>()
        var finished = false
        // Only results, errors and finished are kept; the other callbacks do nothing.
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
        // Stops waiting on the first error as well, so a failure shows up in the errors assertion
        // below rather than as a timeout.
        AiTestServer.await { results.any { it.isFinal } || errors.isNotEmpty() }
        // Comparing against an empty list prints the errors themselves when it fails.
        assertEquals(emptyList<String>(), errors)
        assertTrue(results.first { it.isFinal }.text.startsWith("(ASR stand-in)"))
        // sessionId and the saved note are read only after onFinished has set finished.
        asr.stop()
        AiTestServer.await { finished }
        val sessionId = asr.sessionId!!
        // The recording is expected to be the first note listed.
        assertEquals(sessionId, notes().first().sessionId)

        val transcript = result<AiNoteTranscriptPageResult> { repository.fetchTranscriptPage(1, 50, it, sessionId) }
        assertTrue(transcript.segments.first().text.startsWith("(ASR stand-in)"))

        // The summary's text must begin with the summary prefix followed by the recognised text,
        // so it is built from this session's transcript.
        val summarized = result<AiNoteDetail> { repository.generateSummary(it, sessionId) }
        // The summary itself is the assertion message, so a failure shows what came back.
        assertTrue(summarized.summaryText, summarized.summaryText.startsWith("(AI summary stand-in) (ASR stand-in)"))
        // The returned detail must hold exactly the one point sent, numbered 1.
        val withPoints = result<AiNoteDetail> { repository.updateKeyPoints(sessionId, listOf(AiNoteKeyPoint(1, "结论")), it) }
        assertEquals(listOf("结论"), withPoints.keyPoints.map { it.text })
    }

    /** A recording imported as the note list's import does; returns the note's session id. */
    private fun importedNote(): String {
        // 32000 zero bytes with no header; at the 16-bit 16 kHz mono pace AiTestServer's
        // microphone uses, that is 32000 / 32 = 1000 ms.
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.wav").apply { writeBytes(ByteArray(32000)) }
        // The file sits at a fixed path in the app cache, so each call overwrites it; the
        // callback's value is the new note's session id.
        return result { repository.importRecording(it, clip.path, "clip.wav") }
    }

    /** The note list (AiNoteActivity) with the signed-in user's notes shown. */
    private fun noteList(): AiNoteFragment {
        // setup() takes the activity through create, start and resume, so its fragment is
        // attached.
        val screen = Robolectric.buildActivity(AiNoteActivity::class.java).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<AiNoteFragment>().first()
        // Callers tap getChildAt(0) right away, so this waits until a row is laid out; with no
        // notes it times out.
        AiTestServer.await { list.binding.rvNoteHistory.childCount > 0 }
        return list
    }

    @Test
    fun importedNotePlaysAndRenames() {
        AiTestServer.signIn("13800000108")
        AiTestServer.storageWithRoom()
        val sessionId = importedNote()

        // The detail fetches the recording for the player.
        val detail = result<AiNoteDetail> { repository.fetchNoteDetail(it, sessionId) }
        // audioUrl is read as a local file path; the download must be at least the 32000 bytes
        // imported, which needs the room storageWithRoom gives.
        assertTrue(File(detail.audioUrl!!).length() >= 32000L)

        // Only the answer is awaited; the new title is checked by reading the list again.
        result<List<AiNoteHistoryItem>> { repository.updateNoteTitle(it, sessionId, "周会") }
        // Found by session id rather than by position.
        assertEquals("周会", notes().first { it.sessionId == sessionId }.title)
    }

    @Test
    fun noteDetailSharesTheSummaryAsTextAndExportsTheTranscript() {
        AiTestServer.signIn("13800000109")
        AiTestServer.storageWithRoom()
        importedNote()
        // The tap starts the detail through the router; Robolectric does not create that activity
        // itself.
        noteList().binding.rvNoteHistory.getChildAt(0).performClick()
        // started() waits for the routed intent, and building the detail from it hands it the
        // note's extras.
        val screen = Robolectric.buildActivity(AiNoteDetailActivity::class.java, AiTestServer.started()).setup().get()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<AiNoteDetailFragment>().first()
        // Share is used only once it is enabled and the summary is shown.
        AiTestServer.await { detail.binding.actionShare.isEnabled && detail.binding.tvSummary.visibility == View.VISIBLE }

        // The summary is picked first; with no WeChat installed the sheet says so and stays open.
        detail.binding.actionShare.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.platform_wechat)!!.performClick()
        // WeChat only shows a toast; the sheet stays open for the email tap that follows.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        sheet.findViewById<View>(R.id.platform_email)!!.performClick()
        // Email starts an ACTION_SENDTO activity carrying the summary text.
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("(AI summary stand-in)"))
        // Unlike the WeChat tap, email closes the sheet.
        assertFalse(sheet.isShowing)

        // The transcript goes as the note's export file.
        Thread.sleep(600)
        // The 600 ms pause above keeps this tap more than 500 ms after the previous one.
        detail.binding.actionShare.performClick()
        val again = ShadowDialog.getLatestDialog() as BottomSheetDialog
        again.findViewById<View>(R.id.option_transcript)!!.performClick()
        again.findViewById<View>(R.id.platform_email)!!.performClick()
        // The started intent is read only after the sheet has closed.
        AiTestServer.await { !again.isShowing }
        // The transcript goes through a chooser, so the send intent sits in its EXTRA_INTENT.
        val file = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The exported file is read through its content URI from EXTRA_STREAM.
        val export = screen.contentResolver.openInputStream(file.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().use { it.readText() }
        // Only the opening of the recognised-text marker is matched, without its closing bracket.
        assertTrue(export, export.contains("(ASR stand-in"))
    }

    @Test
    fun noteDetailSummaryComesIntoTheWindowByScrolling() {
        AiTestServer.signIn("13800000111")
        AiTestServer.storageWithRoom()
        importedNote()
        noteList().binding.rvNoteHistory.getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(AiNoteDetailActivity::class.java, AiTestServer.started()).setup().get()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<AiNoteDetailFragment>().first()
        val summary = detail.binding.tvSummary
        // Waits for a laid-out height, since a zero-height rect would make the check below pass
        // trivially.
        AiTestServer.await { summary.visibility == View.VISIBLE && summary.height > 0 }

        // With immediate set to true the scroll happens at once, so the check needs no waiting.
        summary.requestRectangleOnScreen(Rect(0, 0, summary.width, summary.height), true)
        val shown = Rect()
        // The view is fully in the window only when its visible height equals its own; a summary
        // cut off by the window gives a smaller visible rect.
        assertTrue(summary.getGlobalVisibleRect(shown) && shown.height() == summary.height)
        assertTrue(summary.text.startsWith("(AI summary stand-in)"))
    }

    @Test
    fun keyPointTypedOnTheDetailIsAddedWithItsButton() {
        AiTestServer.signIn("13800007448")
        AiTestServer.storageWithRoom()
        val sessionId = importedNote()
        noteList().binding.rvNoteHistory.getChildAt(0).performClick()
        val screen = Robolectric.buildActivity(AiNoteDetailActivity::class.java, AiTestServer.started()).setup().get()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<AiNoteDetailFragment>().first()
        AiTestServer.await { detail.binding.tvSummary.visibility == View.VISIBLE }

        // Tapping the row shows the field before any text is typed.
        detail.binding.layoutAddKeyPoint.performClick()
        detail.binding.etAddKeyPoint.setText("下周复盘")
        // The button that adds it shows an image to tap.
        assertTrue(detail.binding.ivAddKeyPoint.drawable != null)
        detail.binding.ivAddKeyPoint.performClick()
        // The view model's detail must list the typed point first.
        AiTestServer.await { detail.viewModel.detail.value?.keyPoints?.firstOrNull()?.text == "下周复盘" }
        // The point is also read back from the server, not only from the screen.
        assertEquals("下周复盘", result<AiNoteDetail> { repository.fetchNoteDetail(it, sessionId) }.keyPoints.first().text)
    }

    @Test
    fun deletingANoteFromTheListRemovesItThereAndOnTheServer() {
        AiTestServer.signIn("13800000110")
        AiTestServer.storageWithRoom()
        val sessionId = importedNote()
        val list = noteList()
        // Delete is the icon inside row 0, not the row itself.
        list.binding.rvNoteHistory.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        // Deletion waits for the confirm button of the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        AiTestServer.await { list.binding.rvNoteHistory.childCount == 0 }
        // The note must also be gone from the server's list.
        assertTrue(notes().none { it.sessionId == sessionId })
    }

    @Test
    fun fullTranscriptPageWithABlankLineStillHasMore() {
        // Two lines of five came, one of them blank: the next page is still to load.
        val lines = listOf(AIApiService.AiNoteAsrLogDTO(id = 1L, content = "大家好"), AIApiService.AiNoteAsrLogDTO(id = 2L, content = " "))
        // The blank line is dropped from the segments, yet the page still counts as full, so
        // paging goes on.
        val page = AiNoteRepository.toTranscriptPageResult(repository, AIApiService.AiNoteAsrLogPageDTO(5, lines), 2)
        assertEquals(listOf("大家好"), page.segments.map { it.text })
        assertTrue(page.hasMore)
    }
}
