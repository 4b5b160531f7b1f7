package com.selbedex.crabapple.ai

import ai.session.SpeechSession
import com.selbedex.crabapple.ai.AiTestServer.result
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Simultaneous translation: the host's microphone streams until stopped, recognised text and its
 * translation come back; the session is saved under a name and its history detail holds the text.
 */
@RunWith(RobolectricTestRunner::class)
class SimultaneousTranslationTest {

    @Test
    fun streamsTranslatesSavesAndShowsTheDetail() {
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
        result<List<SimultaneousHistoryItem>> { repository.fetchSimultaneousText(it, sessionId, "会议") }
        val history = result<List<SimultaneousHistoryItem>> { repository.fetchSimultaneousHistory(1, 20, it) }
        assertEquals(sessionId, history.first().sessionId)

        val detail = result<SimultaneousHistoryDetail> { repository.showSimultaneousDetail(it, sessionId) }
        assertEquals("会议", detail.title)
        // The detail page pages the recognised text by its audio time.
        val page = result<SimultaneousSegmentPageResult> { repository.saveSpeechRecord(sessionId, 0L, 20, it) }
        assertTrue(page.segments.first().sourceText.startsWith("(ASR stand-in)"))
    }
}
