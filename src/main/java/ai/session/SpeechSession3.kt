package ai.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.selbedex.crabapple.ai.SpeexDspEchoCanceller
import com.selbedex.crabapple.ai.TranslationAudioPlayback
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.WebSocketManager
import com.selbedex.crabapple.network.WebSocketUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Face-to-face translation session: one AI translation socket in the face-to-face scene, and one
 * microphone that speaks for either side. Each press of a side's button opens an utterance whose
 * audio is tagged with that side; the server answers with source and translated text per side.
 * Every listener call runs on the main thread.
 */
class SpeechSession3(
    val appContext: Context,
    private val userId: String?,
    var sourceLanguage: String,
    var targetLanguage: String,
    @JvmField val listener: TranslationSessionListener,
) : WebSocketManager.AiTranslateCallback {

    interface TranslationSessionListener {
        fun onFinalMessage(side: Side, sourceText: String, translatedText: String, transcriptionId: String?)
        fun onPartialMessage(side: Side, sourceText: String, translatedText: String)
        fun onError(error: String)
        fun onWarningMessage(message: String)
        fun onSessionTerminated(reason: String)
        fun onSessionExpired(reason: String)
        fun onSessionReady()
        fun onStateChanged(state: SessionState)
    }

    /** code is the source number the socket uses for the side. */
    enum class Side(val code: Int) { SELF(1), PEER(2) }

    enum class SessionState { IDLE, CONNECTING, READY, RECORDING, RECONNECTING, STOPPING, ERROR }

    /** Streams one utterance's audio, tagged with its side, until destroyed. */
    class Translator(val side: Side, val utteranceId: String) {
        @Volatile
        private var active = true

        fun send(chunk: ByteArray) {
            if (active) WebSocketManager.sendAiTranslateAudio(chunk, side.code, utteranceId)
        }

        fun destroy() {
            active = false
        }
    }

    @JvmField
    var state = SessionState.IDLE

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var sessionId: String? = null

    @JvmField
    var recorder: AudioRecorder? = null

    @JvmField
    var translator: Translator? = null

    @JvmField
    var activeSide: Side? = null

    @JvmField
    var recordingSide: Side? = null

    @JvmField
    var utteranceId: String? = null

    /** When set, the microphone keeps running between utterances. */
    @JvmField
    var recorderKeepAlive = false

    val audioScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val sessionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val connectTimeoutRunnable = Runnable {
        if (state == SessionState.CONNECTING) {
            onError("服务端未响应 init（30s），请确认面对面翻译服务已启动")
        }
    }

    private var pendingSide: Side? = null
    @Volatile
    private var streaming = false
    private var readySinceMillis = 0L
    private val sourceTexts = mutableMapOf<Side, String>()
    private val translatedTexts = mutableMapOf<Side, String>()

    /** Seconds since the server first confirmed the session. */
    fun elapsedSeconds(): Long =
        if (readySinceMillis == 0L) 0L else (SystemClock.elapsedRealtime() - readySinceMillis) / 1000

    fun updateState(newState: SessionState) {
        state = newState
        handler.post { listener.onStateChanged(newState) }
    }

    /** Connects first when needed; the utterance opens once the session is ready. */
    fun startRecording(side: Side) {
        pendingSide = side
        when (state) {
            SessionState.IDLE, SessionState.ERROR -> connect()
            SessionState.READY, SessionState.RECORDING -> beginUtterance(side)
            else -> Unit
        }
    }

    private fun connect() {
        updateState(SessionState.CONNECTING)
        handler.removeCallbacks(connectTimeoutRunnable)
        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS)
        WebSocketManager.connectAiTranslate(
            appContext,
            NetworkClient.webSocketBaseUrl() + SpeechSession.AI_TRANSLATE_PATH,
            userId.orEmpty(),
            sourceLanguage,
            targetLanguage,
            this,
            WebSocketManager.AiTranslateScene.FACE_TO_FACE,
            sessionId != null,
            sessionId
        )
    }

    private fun beginUtterance(side: Side) {
        pendingSide = null
        translator?.destroy()
        val id = WebSocketUtil.generateUUID()
        utteranceId = id
        activeSide = side
        recordingSide = side
        translator = Translator(side, id)
        streaming = true
        try {
            if (recorder == null) startRecorder() else recorder?.paused = false
        } catch (e: Exception) {
            onError(e.message ?: "录音启动失败")
            return
        }
        updateState(SessionState.RECORDING)
    }

    fun startRecorder() {
        val echoCanceller = SpeexDspEchoCanceller()
        try {
            echoCanceller.init()
        } catch (_: Throwable) {
            // Without the native library the canceller passes frames through unchanged.
        }
        val audioRecorder = AudioRecorder(
            AudioRecorder.Scene.COMMUNICATION,
            echoCanceller,
            { chunk -> if (streaming) translator?.send(chunk) }
        )
        recorder = audioRecorder
        try {
            audioRecorder.start()
        } catch (e: Exception) {
            recorder = null
            throw e
        }
    }

    fun stopStreaming() {
        streaming = false
    }

    fun stopRecorder() {
        recorder?.release()
        recorder = null
    }

    fun resetAudio() {
        TranslationAudioPlayback.stop()
        sourceTexts.clear()
        translatedTexts.clear()
    }

    /** The screen goes away: the session is closed as endSession does. */
    fun release() = endSession()

    /** An answer came while connected: connect again with the same session. */
    fun reconnect() = connect()

    /** An answer came in a state where the session cannot go on. */
    fun fail(message: String) = onError(message)

    /** Asks the server to close the session; it goes back to IDLE on the answer. */
    fun endSession() {
        if (state == SessionState.IDLE || state == SessionState.STOPPING) return
        handler.removeCallbacks(connectTimeoutRunnable)
        stopStreaming()
        translator?.destroy()
        translator = null
        stopRecorder()
        updateState(SessionState.STOPPING)
        WebSocketManager.sendAiTranslateStop()
    }

    private fun sideOf(source: Int): Side = if (source == Side.PEER.code) Side.PEER else Side.SELF

    override fun onConnected(sessionId: String?) = Unit

    override fun onInitReady(sessionId: String?) {
        handler.post {
            handler.removeCallbacks(connectTimeoutRunnable)
            if (!sessionId.isNullOrBlank()) this.sessionId = sessionId
            if (readySinceMillis == 0L) readySinceMillis = SystemClock.elapsedRealtime()
            updateState(SessionState.READY)
            listener.onSessionReady()
            pendingSide?.let { beginUtterance(it) }
        }
    }

    override fun onSourceText(status: String, text: String, source: Int, type: Int) {
        handler.post {
            val side = sideOf(source)
            sourceTexts[side] = text
            listener.onPartialMessage(side, text, translatedTexts[side].orEmpty())
        }
    }

    /** A translated segment_end closes the side's message with both texts. */
    override fun onTranslatedText(status: String, text: String, source: Int, type: Int) {
        handler.post {
            val side = sideOf(source)
            if (status == SEGMENT_END) {
                val sourceText = sourceTexts.remove(side).orEmpty()
                translatedTexts.remove(side)
                listener.onFinalMessage(side, sourceText, text, null)
            } else {
                translatedTexts[side] = text
                listener.onPartialMessage(side, sourceTexts[side].orEmpty(), text)
            }
        }
    }

    override fun onStopSuccess() {
        handler.post { if (state == SessionState.STOPPING) updateState(SessionState.IDLE) }
    }

    override fun onSessionCompleted() {
        handler.post { if (state == SessionState.STOPPING) updateState(SessionState.IDLE) }
    }

    override fun onSessionExpired(message: String) {
        handler.post { listener.onSessionExpired(message) }
    }

    override fun onSessionTerminated(message: String) {
        handler.post { listener.onSessionTerminated(message) }
    }

    override fun onSessionNotReady(sessionId: String?) {
        WebSocketManager.sendAiTranslateInit("session_not_ready")
    }

    override fun onError(message: String) {
        handler.post {
            handler.removeCallbacks(connectTimeoutRunnable)
            stopStreaming()
            translator?.destroy()
            translator = null
            activeSide = null
            updateState(SessionState.ERROR)
            listener.onError(message)
        }
    }

    override fun onDisconnected(code: Int, reason: String) {
        handler.post {
            when (state) {
                SessionState.STOPPING -> updateState(SessionState.IDLE)
                SessionState.IDLE, SessionState.ERROR -> Unit
                else -> onError("连接已断开($code): $reason")
            }
        }
    }

    companion object {
        private const val SEGMENT_END = "segment_end"
        private const val CONNECT_TIMEOUT_MS = 30000L
    }
}
