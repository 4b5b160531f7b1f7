package com.selbedex.crabapple.ai

import ai.session.SpeechSession
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.ai.ui.HistoryAdapter
import com.selbedex.crabapple.ai.activity.AiSimultaneousHistoryDetailActivity
import com.selbedex.crabapple.ai.activity.AiTranslatorTextActivity
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment
import com.selbedex.crabapple.ai.fragment.AiTranslatorFragment
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment
import com.selbedex.crabapple.ai.AiTestServer.result
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl
import app.login.network.ResultCallback
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Simultaneous translation: the host's microphone streams until stopped, recognised text and its
 * translation come back; the session is saved under a name and its history detail holds the text;
 * the translator's history list renames it and opens its detail.
 */
@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationTest {

    /** The translator's simultaneous tab, opened as its tab icon does; its history list. */
    private fun openSimultaneousHistory(): RecyclerView {
        val translator = Robolectric.buildActivity(AiTranslatorTextActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = translator.supportFragmentManager.fragments.filterIsInstance<AiTranslatorFragment>().first()
        Thread.sleep(600)
        tabs.binding.ivTabSimultaneousIcon.performClick()
        AiTestServer.await { tabs.childFragmentManager.fragments.any { it is AiTranslatorSimultaneousFragment && it.isResumed } }
        return tabs.childFragmentManager.fragments.filterIsInstance<AiTranslatorSimultaneousFragment>().first().binding.rvSimultaneousHistory
    }

    @Test
    fun streamsTranslatesSavesShowsTheDetailAndIsRenamedFromTheList() {
        val userId = AiTestServer.signIn("13800000104")
        AiTestServer.realTimeMicrophone()
        AiTestServer.storageWithRoom()
        val sources = mutableListOf<String>()
        val translations = mutableListOf<String>()
        val errors = mutableListOf<String>()
        var stopped = false
        val listener = object : SpeechSession.Listener {
            override fun onSourceText(text: String) { sources += text }
            override fun onTranslatedText(text: String) { translations += text }
            override fun onStateChanged(state: SpeechSession.RecorderState) {}
            override fun onStatusMessage(message: String) {}
            override fun onWaveLevel(level: Float) {}
            override fun onTimerText(timeText: String) {}
            override fun onSessionStopped() { stopped = true }
            override fun onFinalTranslation(audioBase64: String?) {}
            override fun onToast(message: String) {}
            override fun onError(message: String) { errors += message }
            override fun onManagerMessage(message: String) {}
        }
        val session = SpeechSession(RuntimeEnvironment.getApplication(), userId.toString(), "zh", "en", false, listener)

        session.start(0L, null, false)
        AiTestServer.await { translations.any { it.startsWith("[zh→en]") } || errors.isNotEmpty() }
        assertEquals(emptyList<String>(), errors)
        assertEquals(SpeechSession.RecorderState.RECORDING, session.state)
        assertTrue(sources.any { it.startsWith("(ASR stand-in)") })

        session.stopSession()
        AiTestServer.await { stopped }
        assertEquals(SpeechSession.RecorderState.FINISHED, session.state)
        val sessionId = session.getSessionId()!!

        val repository = AiTranslatorRepositoryImpl()
        result<List<SimultaneousHistoryItem>> { repository.renameSimultaneousSession(it, sessionId, "会议") }
        val history = result<List<SimultaneousHistoryItem>> { repository.fetchSimultaneousHistory(1, 20, it) }
        assertEquals(sessionId, history.first().sessionId)

        val detail = result<SimultaneousHistoryDetail> { repository.showSimultaneousDetail(it, sessionId) }
        assertEquals("会议", detail.title)
        // The detail page pages the recognised text by its audio time.
        val page = result<SimultaneousSegmentPageResult> { repository.fetchSourceSegmentsAfter(sessionId, 0L, 20, it) }
        assertTrue(page.segments.first().sourceText.startsWith("(ASR stand-in)"))

        // The list's edit icon opens the title for editing, and a second tap saves the typed one.
        val list = openSimultaneousHistory()
        AiTestServer.await { list.childCount > 0 }
        val row = { list.findViewHolderForAdapterPosition(0) as HistoryAdapter.HistoryViewHolder? }
        row()!!.binding.ivEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row()!!.binding.etContent.setText("周会")
        Thread.sleep(600)
        row()!!.binding.ivEdit.performClick()
        AiTestServer.await { row()?.binding?.tvContent?.run { visibility == View.VISIBLE && text.toString() == "周会" } == true }
        assertEquals("周会", result<SimultaneousHistoryDetail> { repository.showSimultaneousDetail(it, sessionId) }.title)
        // Done on the keyboard saves the title too, and the saved row leaves edit mode.
        Thread.sleep(600)
        row()!!.binding.ivEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        row()!!.binding.etContent.setText("例会")
        row()!!.binding.etContent.onEditorAction(EditorInfo.IME_ACTION_DONE)
        AiTestServer.await { row()?.binding?.tvContent?.run { visibility == View.VISIBLE && text.toString() == "例会" } == true }

        // The row opens the detail, which shows the text and the player of the stopped session (its controls stay hidden while it is generating).
        Thread.sleep(600)
        row()!!.binding.root.performClick()
        val detailScreen = Robolectric.buildActivity(AiSimultaneousHistoryDetailActivity::class.java, AiTestServer.started()).setup().get()
        val detailPage = detailScreen.supportFragmentManager.fragments.filterIsInstance<AiSimultaneousHistoryDetailFragment>().first()
        // The player shows with the detail, the text when its segments have loaded.
        AiTestServer.await { detailPage.binding.layoutPlayback.visibility == View.VISIBLE && detailPage.binding.tvSourceContent.text.startsWith("(ASR stand-in)") }
    }

    @Test
    fun editingASecondRowOfTheListEndsTheFirstRowsEdit() {
        AiTestServer.signIn("13800000124")
        // Two saved sessions on the server, two rows in the history list.
        val modes = AiTestServer.server.user("13800000124").records.getOrPut("translateMode") { LinkedHashMap() }
        for (id in listOf("s-1", "s-2")) modes[id] = JsonObject().apply { addProperty("sessionId", id); addProperty("title", "会议 $id") }

        val list = openSimultaneousHistory()
        AiTestServer.await { list.childCount > 1 }
        val row = { position: Int -> list.findViewHolderForAdapterPosition(position) as HistoryAdapter.HistoryViewHolder? }
        // The first row's edit icon opens its title; the second row's then opens that one and closes the first.
        row(0)!!.binding.ivEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row(0)!!.binding.etContent.visibility)
        row(1)!!.binding.ivEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row(1)!!.binding.etContent.visibility)
        assertEquals(View.GONE, row(0)!!.binding.etContent.visibility)
        assertEquals(View.VISIBLE, row(0)!!.binding.tvContent.visibility)
    }

    @Test
    fun aDetailWhoseRecordingCantBeDownloadedReportsTheFailure() {
        AiTestServer.signIn("13800000105")
        AiTestServer.storageWithRoom()
        // A saved session whose recording the server no longer holds: every download attempt fails.
        val mode = JsonObject().apply { addProperty("sessionId", "s-gone"); addProperty("title", "会议"); addProperty("fromFileName", "gone.wav") }
        AiTestServer.server.user("13800000105").records.getOrPut("translateMode") { LinkedHashMap() }["s-gone"] = mode
        var error: String? = null
        AiTranslatorRepositoryImpl().showSimultaneousDetail(object : ResultCallback<SimultaneousHistoryDetail> {
            override fun onSuccess(result: SimultaneousHistoryDetail) {}
            override fun onError(errorCode: Int, errorMessage: String) { error = errorMessage }
        }, "s-gone")
        AiTestServer.await { error != null }
    }
}
