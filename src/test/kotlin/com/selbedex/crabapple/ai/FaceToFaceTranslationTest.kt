/*
 * Exercises FaceToFaceSession directly against the server AiTestServer runs, with listeners that
 * only record finals, errors and readiness. One test speaks as SELF and then as PEER and checks
 * each translation's direction tag. It then ends the session and finds it in the face history and
 * in its detail through AiTranslatorRepositoryImpl. The other test feeds errors to the session by
 * hand to see a connecting session fail and a recording one reconnect under the same id. After
 * each test the translation socket is closed, so the next session opens its own.
 */
package com.selbedex.crabapple.ai

import ai.session.FaceToFaceSession
import ai.session.FaceToFaceSession.SessionState
import ai.session.FaceToFaceSession.Side
import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.FaceHistoryDetail
import com.selbedex.crabapple.ai.model.FaceHistoryItem
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl
import com.selbedex.crabapple.network.WebSocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Face-to-face translation: one microphone (the host's, through Robolectric's audio record) speaks for
 * each side in turn; every side's speech comes back as its own message with its translation, and the
 * session is kept in the face-to-face history with its detail.
 */
@RunWith(RobolectricTestRunner::class)
class FaceToFaceTranslationTest {

    /** Leaving the screen closes the translation socket (AiFaceSessionFragment.releaseTranslator), so no later session finds it open. */
    @After
    fun leaveScreen() = WebSocketManager.disconnectAiTranslate()

    @Test
    fun eachSideGetsItsTranslationAndTheSessionIsKept() {
        val userId = AiTestServer.signIn("13800000103")
        AiTestServer.realTimeMicrophone()
        val finals = mutableListOf<Triple<Side, String, String>>()
        val errors = mutableListOf<String>()
        var ready = false
        val listener = object : FaceToFaceSession.TranslationSessionListener {
            override fun onFinalMessage(side: Side, sourceText: String, translatedText: String, transcriptionId: String?) {
                finals += Triple(side, sourceText, translatedText)
            }
            override fun onPartialMessage(side: Side, sourceText: String, translatedText: String) {}
            override fun onError(error: String) { errors += error }
            override fun onWarningMessage(message: String) {}
            override fun onSessionTerminated(reason: String) {}
            override fun onSessionExpired(reason: String) {}
            override fun onSessionReady() { ready = true }
            override fun onStateChanged(state: SessionState) {}
        }
        // The user id goes in as a String; zh is the first language and en the second.
        val session = FaceToFaceSession(RuntimeEnvironment.getApplication(), userId.toString(), "zh", "en", listener)

        // Starting SELF's recording also opens the session's connection.
        session.startRecording(Side.SELF)
        // Stops on the first error too, so a failure shows up in the errors assertion below.
        AiTestServer.await { finals.any { it.first == Side.SELF } || errors.isNotEmpty() }
        assertEquals(emptyList<String>(), errors)
        // onSessionReady must have fired before the first final message arrived.
        assertTrue(ready)
        val self = finals.first { it.first == Side.SELF }
        assertTrue(self.second, self.second.startsWith("(ASR stand-in)"))
        // SELF speaks the first language: the translation is the source text prefixed with
        // [zh→en].
        assertEquals("[zh→en] " + self.second, self.third)

        // The same session switches to the other side; no new connection is requested here.
        session.startRecording(Side.PEER)
        AiTestServer.await { finals.any { it.first == Side.PEER } }
        // The other person speaks the second language.
        val peer = finals.first { it.first == Side.PEER }
        assertEquals("[en→zh] " + peer.second, peer.third)
        // The history is queried only after the session is back to IDLE.
        session.endSession()
        AiTestServer.await { session.state == SessionState.IDLE }

        var history: List<FaceHistoryItem>? = null
        AiTranslatorRepositoryImpl().fetchFaceHistory(1, 20, object : ResultCallback<List<FaceHistoryItem>> {
            override fun onSuccess(result: List<FaceHistoryItem>) { history = result }
            override fun onError(errorCode: Int, errorMessage: String) { errors += errorMessage }
        })
        AiTestServer.await { history != null || errors.isNotEmpty() }
        // The session just ended is expected to head the history list.
        assertEquals(session.sessionId, history!!.first().sessionId)

        var detail: FaceHistoryDetail? = null
        // The callback comes first and the session id second.
        AiTranslatorRepositoryImpl().showFaceSession(object : ResultCallback<FaceHistoryDetail> {
            override fun onSuccess(result: FaceHistoryDetail) { detail = result }
            override fun onError(errorCode: Int, errorMessage: String) { errors += errorMessage }
        }, session.sessionId!!)
        AiTestServer.await { detail != null || errors.isNotEmpty() }
        assertEquals(session.sessionId, detail!!.sessionId)
    }

    /** An error from the socket (AiTranslateCallback.onError) fails a session still connecting; a recording one reconnects to the same session and goes on. */
    @Test
    fun anErrorFailsAConnectingSessionAndReconnectsARecordingOne() {
        val userId = AiTestServer.signIn("13800000105")
        AiTestServer.realTimeMicrophone()
        val errors = mutableListOf<String>()
        var finals = 0
        val listener = object : FaceToFaceSession.TranslationSessionListener {
            override fun onFinalMessage(side: Side, sourceText: String, translatedText: String, transcriptionId: String?) { finals++ }
            override fun onPartialMessage(side: Side, sourceText: String, translatedText: String) {}
            override fun onError(error: String) { errors += error }
            override fun onWarningMessage(message: String) {}
            override fun onSessionTerminated(reason: String) {}
            override fun onSessionExpired(reason: String) {}
            override fun onSessionReady() {}
            override fun onStateChanged(state: SessionState) {}
        }
        val session = FaceToFaceSession(RuntimeEnvironment.getApplication(), userId.toString(), "zh", "en", listener)

        // The error comes right after starting, while the session is still connecting.
        session.startRecording(Side.SELF)
        // Calls the session's error handler directly, as the socket's callback would.
        session.onError("no answer")
        AiTestServer.await { session.state == SessionState.ERROR }
        // A connecting session passes the error to the listener and moves to ERROR.
        assertEquals(listOf("no answer"), errors)

        // A session in ERROR can be started again.
        session.startRecording(Side.SELF)
        // The error below must arrive while audio is flowing, so this waits for a final message.
        AiTestServer.await { session.state == SessionState.RECORDING && finals > 0 }
        val id = session.sessionId
        // This error comes during recording.
        session.onError("connection reset")
        AiTestServer.await { session.state == SessionState.RECONNECTING }
        val before = finals
        // A further final after reconnecting shows that audio flows again.
        AiTestServer.await { session.state == SessionState.RECORDING && finals > before }
        // The error during recording is not passed to the listener; only the first one is there.
        assertEquals(listOf("no answer"), errors)
        // Reconnecting keeps the same session id.
        assertEquals(id, session.sessionId)
    }
}
