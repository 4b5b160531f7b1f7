package ai.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.task2.ArgTaskRunnable
import app.task2.WorkerTaskRunnable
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
class FaceToFaceSession(
    @JvmField val context: Context,
    @JvmField val appKey: String?,
    @JvmField var sourceLanguage: String,
    @JvmField var targetLanguage: String,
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
        fun onWarning(message: String) = onWarningMessage(message)
    }

    /** code is the source number the socket uses for the side. */
    enum class Side(val code: Int) { SELF(1), PEER(2) }

    /** DisconnectTask and WorkerTask read the ordinals: 1 is CONNECTING; 2, 3 and 6 retry. */
    enum class SessionState { IDLE, CONNECTING, READY, RECORDING, STOPPING, ERROR, RECONNECTING }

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

    val appContext: Context get() = context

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

    /** Init timeout; while connectPending it retries the connection instead (TaskRunnable kind 0). */
    @JvmField
    val timeoutRunnable: Runnable = TaskRunnable(0, this)

    val connectTimeoutRunnable: Runnable get() = timeoutRunnable

    /** Reconnects with the same session (ReminderTask kind 0). */
    private val reconnectRunnable: Runnable = ReminderTask(0, this)

    @JvmField
    var pendingSide: Side? = null

    /** The side to start once the session is ready. */
    @JvmField
    var queuedSide: Side? = null

    /** The side a resume starts with. */
    @JvmField
    var currentSide: Side? = null

    @JvmField
    var lastSide: Side? = null

    @JvmField
    var segmentEnded = false

    @JvmField
    var connectPending = false

    /** Set while a side is to be restarted when the next init answer arrives. */
    @JvmField
    var restartPending = false

    @JvmField
    var aiSessionId: String? = null

    /** Partial source results of the current segment (ResultTask). */
    @JvmField
    val textBuffer = StringBuilder()

    @JvmField
    var sessionLanguage: String = sourceLanguage

    /** Set from endSession until the server has closed the session (CallbackTask kind 0 clears it). */
    @JvmField
    var closing = false

    /** The session whose socket is open, or null once closed. */
    @JvmField
    var client: FaceToFaceSession? = null

    /** A side asked for while closing; it connects anew once the close is done. */
    @JvmField
    var pendingClient: Side? = null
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
        handler.post(ListenerTask(this, 0, newState))
    }

    fun setState(newState: SessionState) = updateState(newState)

    /** Connects first when needed; the utterance opens once the session is ready. */
    fun startRecording(side: Side) {
        pendingSide = side
        when (state) {
            SessionState.IDLE, SessionState.ERROR -> connect()
            SessionState.READY, SessionState.RECORDING -> beginUtterance(side)
            SessionState.STOPPING -> pendingClient = side
            else -> Unit
        }
    }

    fun startConnection() {
        val side = pendingClient ?: return
        pendingClient = null
        startRecording(side)
    }

    private fun connect() {
        client = this
        queuedSide = pendingSide
        updateState(SessionState.CONNECTING)
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS)
        WebSocketManager.connectAiTranslate(
            context,
            NetworkClient.webSocketBaseUrl() + SpeechSession.AI_TRANSLATE_PATH,
            appKey.orEmpty(),
            sourceLanguage,
            targetLanguage,
            this,
            WebSocketManager.AiTranslateScene.FACE_TO_FACE,
            sessionId != null,
            sessionId
        )
    }

    /** A ready session opens an utterance for the side. */
    fun begin(side: Side) = startRecording(side)

    /** Connects again with the earlier session id; currentSide starts once ready. */
    fun resume(startTime: Long, sessionId: String?) {
        if (!sessionId.isNullOrBlank()) this.sessionId = sessionId
        if (startTime > 0L && readySinceMillis == 0L) {
            readySinceMillis = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startTime)
        }
        pendingSide = currentSide
        connect()
    }

    /** The screen restores the session for a known id (LifecycleRunnable kind 2). */
    fun startSession(startTime: Long, sessionId: String?) = resume(startTime, sessionId)

    fun startSide(side: Side) = beginUtterance(side)

    private fun beginUtterance(side: Side) {
        pendingSide = null
        queuedSide = null
        restartPending = false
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
            fail(e.message ?: "录音启动失败")
            return
        }
        updateState(SessionState.RECORDING)
    }

    fun startRecorder() {
        val speexCanceller = SpeexDspEchoCanceller()
        try {
            speexCanceller.init()
        } catch (_: Throwable) {
        }
        // Without the native library the NLMS canceller does the work.
        val echoCanceller: AudioProcessor = if (speexCanceller.isAvailable) speexCanceller else EchoCanceller(0)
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
        resetBuffers()
    }

    fun resetBuffers() {
        textBuffer.setLength(0)
        sourceTexts.clear()
        translatedTexts.clear()
    }

    /** Drops the pending reconnect and timeout. */
    fun clearTimers() {
        handler.removeCallbacks(reconnectRunnable)
        handler.removeCallbacks(timeoutRunnable)
        connectPending = false
        restartPending = false
    }

    fun scheduleReconnect() {
        if (state != SessionState.RECONNECTING) updateState(SessionState.RECONNECTING)
        handler.removeCallbacks(reconnectRunnable)
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS)
    }

    fun notifyDisconnected(message: String) = onError(message)

    /** A source segment ended with this text (ResultTask). */
    fun emitFinal(language: String, text: String) {
        finalSourceText = text
    }

    /** Shows the side's source text so far: the ended segment's, else the buffered partials. */
    fun updateSide(side: Side) {
        val text = if (segmentEnded && lastSide == side) finalSourceText else textBuffer.toString().trim()
        sourceTexts[side] = text
        listener.onPartialMessage(side, text, translatedTexts[side].orEmpty())
    }

    private var finalSourceText = ""

    /** The server has closed the session: its client is let go (WorkerTaskRunnable kind 1, which then sets IDLE). */
    fun release() {
        client = null
    }

    /** An answer came while connected: connect again with the same session. */
    fun reconnect() {
        restartPending = state == SessionState.RECORDING
        pendingSide = recordingSide
        scheduleReconnect()
    }

    /** Asks the server to close the session; it goes back to IDLE on the answer. */
    fun endSession() {
        if (state == SessionState.IDLE || state == SessionState.STOPPING) return
        clearTimers()
        stopStreaming()
        translator?.destroy()
        translator = null
        stopRecorder()
        closing = true
        updateState(SessionState.STOPPING)
        WebSocketManager.sendAiTranslateStop()
    }

    private fun sideOf(source: Int): Side = if (source == Side.PEER.code) Side.PEER else Side.SELF

    override fun onConnected(sessionId: String?) = Unit

    override fun onInitReady(sessionId: String?) {
        handler.post {
            if (!sessionId.isNullOrBlank()) this.sessionId = sessionId
            aiSessionId = this.sessionId
            if (readySinceMillis == 0L) readySinceMillis = SystemClock.elapsedRealtime()
            connectPending = false
            if (state == SessionState.RECONNECTING) state = SessionState.CONNECTING
            WorkerTask(0, this).run()
        }
    }

    override fun onSourceText(status: String, text: String, source: Int, type: Int) {
        if (status == SEGMENT_START) segmentEnded = false
        handler.post(ResultTask(sideOf(source), this, status, text))
    }

    /** A translated segment_end closes the side's message with both texts. */
    override fun onTranslatedText(status: String, text: String, source: Int, type: Int) {
        handler.post {
            val side = sideOf(source)
            if (status == SEGMENT_END) {
                val sourceText = sourceTexts.remove(side).orEmpty().ifEmpty { finalSourceText }
                translatedTexts.remove(side)
                listener.onFinalMessage(side, sourceText, text, null)
                segmentEnded = false
            } else {
                translatedTexts[side] = text
                listener.onPartialMessage(side, sourceTexts[side].orEmpty(), text)
            }
        }
    }

    override fun onStopSuccess() {
        handler.post { if (state == SessionState.STOPPING) closed() }
    }

    override fun onSessionCompleted() {
        handler.post { if (state == SessionState.STOPPING) closed() }
    }

    private fun closed() {
        WorkerTaskRunnable(1, this).run()
        handler.post(CallbackTask(0, this))
    }

    override fun onSessionExpired(message: String) {
        handler.post(SessionExpiredTask(this, message))
    }

    override fun onSessionTerminated(message: String) {
        handler.post(TerminateSessionTask(this, message))
    }

    override fun onSessionNotReady(sessionId: String?) {
        WebSocketManager.sendAiTranslateInit("session_not_ready")
    }

    /** A connected session reconnects on an error, one still connecting fails (ArgTaskRunnable kind 1). */
    override fun onError(message: String) {
        handler.post(ArgTaskRunnable(this, 1, message))
    }

    /** An error in a state where the session cannot go on. */
    fun fail(message: String) {
        handler.post {
            clearTimers()
            stopStreaming()
            translator?.destroy()
            translator = null
            stopRecorder()
            activeSide = null
            updateState(SessionState.ERROR)
            listener.onError(message)
        }
    }

    override fun onDisconnected(code: Int, reason: String) {
        if (state == SessionState.STOPPING) {
            handler.post { if (state == SessionState.STOPPING) closed() }
        } else {
            handler.post(DisconnectTask(this, code, reason))
        }
    }

    companion object {
        private const val SEGMENT_END = "segment_end"
        private const val SEGMENT_START = "segment_start"
        private const val RECONNECT_DELAY_MS = 2000L
        private const val CONNECT_TIMEOUT_MS = 30000L
    }
}
