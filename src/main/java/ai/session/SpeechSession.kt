/*
 * Runs one simultaneous-interpretation session as a state machine on the main thread. start moves
 * to CONNECTING, arms a 30 s init timeout and opens the socket. onInitReady then starts the
 * microphone, or pauses on the server for a paused resume, and starts the 1 s timer. Socket
 * callbacks can arrive on other threads, so most of them post to mainHandler before touching state
 * or the listener. stopSession waits for the server's stop answer, a completed session or a 3 s
 * timeout; finishStopping then moves to FINISHED. release is the one-time teardown that also
 * closes the socket.
 */
package ai.session

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selbedex.crabapple.ai.TranslationAudioPlayback
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Simultaneous interpretation session: streams the microphone to the AI translation socket of
 * [WebSocketManager] and hands recognised text, translations and translated speech to [listener].
 * Every listener call runs on the main thread.
 */
class SpeechSession(
    val appContext: Context,
    val userId: String,
    val sourceLanguage: String,
    val targetLanguage: String,
    var voiceBroadcastEnabled: Boolean,
    @JvmField val listener: Listener,
) : WebSocketManager.AiTranslateCallback {

    interface Listener {
        fun onSourceText(text: String)
        fun onTranslatedText(text: String)
        fun onStateChanged(state: RecorderState)
        fun onStatusMessage(message: String)
        fun onWaveLevel(level: Float)
        fun onTimerText(timeText: String)
        fun onSessionStopped()
        fun onFinalTranslation(audioBase64: String?)
        fun onToast(message: String)
        fun onError(message: String)
        fun onManagerMessage(message: String)
        /**
         * By default, a resumed recording is reported only as a state change to RECORDING.
         */
        fun onRecordingResumed(source: String?) = onStateChanged(RecorderState.RECORDING)
    }

    /**
     * ElapsedTimeTicker reads the ordinals: RECORDING, SWITCHING_LANGUAGE and RECONNECTING advance
     * the clock, PAUSED only shows it.
     */
    enum class RecorderState {
        IDLE,
        CONNECTING,
        RECORDING,
        PAUSED,
        SWITCHING_LANGUAGE,
        STOPPING,
        RECONNECTING,
        SESSION_EXPIRED,
        FINISHED,
        ERROR,
    }

    /**
     * Written directly by updateState, while the listener learns of each change through a posted
     * task.
     */
    @JvmField
    var state = RecorderState.IDLE

    /**
     * The milliseconds shown by the timer. start takes them from the caller, so a resumed session
     * continues its clock.
     */
    @JvmField
    var elapsedMs = 0L

    /**
     * Kept across reconnect, so onInitReady sends pause again instead of starting the microphone.
     */
    @JvmField
    var isPausedByUser = false

    @JvmField
    var recorder: AudioRecorder? = null

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** The listener under the name the session's Java tasks use. */
    @JvmField
    val callback: Listener = listener

    @JvmField
    val handler: Handler = mainHandler

    /** Set while a resume waits for the server; UiTask kind 0 reports it with resumeSource. */
    @JvmField
    var resumePending = false

    @JvmField
    var resumeSource: String? = null

    /** When set, the init timeout reconnects instead of failing (TimeoutTask kind 0). */
    @JvmField
    var reconnectOnError = false

    /** Speech detection from the microphone level (AudioLevelCallback). */
    @JvmField
    var level = 0f

    @JvmField
    var loudCount = 0

    @JvmField
    var silentCount = 0

    @JvmField
    var speechStartMs = 0L

    @JvmField
    var lastWarningMs = 0L

    /**
     * Guards drainRunnable so that only one is queued; drainRunnable clears it when it runs.
     */
    @JvmField
    var scheduled = false

    /** Hands the newest level to the listener, at most every 100 ms. */
    @JvmField
    val drainRunnable = Runnable {
        // Cleared before the listener call, so a level that arrives meanwhile can queue the next
        // drain.
        scheduled = false
        listener.onWaveLevel(level)
    }

    @JvmField
    val timerRunnable: Runnable = ElapsedTimeTicker(this)

    @JvmField
    val connectTimeoutRunnable: Runnable = TimeoutTask(0, this)

    /**
     * Finishes the stop if the server has not answered within STOP_TIMEOUT_MS. The state check
     * makes it do nothing once another path has finished.
     */
    private val stopTimeoutRunnable = Runnable {
        if (state == RecorderState.STOPPING) {
            finishStopping()
        }
    }

    private var sessionId: String? = null
    /**
     * Set once by release. Several posted callbacks check it so that they do nothing after
     * teardown.
     */
    private var released = false
    private val audioScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getSessionId(): String? = sessionId

    /**
     * Connects and sends init. A resume passes the earlier session id and elapsed time; paused
     * resumes stay paused once init succeeds.
     */
    fun start(resumeElapsedMs: Long, resumeSessionId: String?, paused: Boolean) {
        elapsedMs = resumeElapsedMs
        isPausedByUser = paused
        // A blank resume id counts as none, so the connect asks for a new session (false, null).
        sessionId = resumeSessionId?.takeIf { it.isNotBlank() }
        updateState(RecorderState.CONNECTING)
        mainHandler.removeCallbacks(connectTimeoutRunnable)
        // onInitReady, onError, stopSession and release remove this timeout before it fires.
        mainHandler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT_MS)
        mainHandler.post { listener.onTimerText(formatElapsed(elapsedMs)) }
        // Playback is set up before connecting, so it is ready before any translated audio
        // arrives.
        if (voiceBroadcastEnabled) {
            startPlayback()
        }
        WebSocketManager.connectAiTranslate(
            appContext,
            NetworkClient.webSocketBaseUrl() + AI_TRANSLATE_PATH,
            userId,
            sourceLanguage,
            targetLanguage,
            this,
            WebSocketManager.AiTranslateScene.SIMULTANEOUS,
            sessionId != null,
            sessionId
        )
    }

    fun updateState(newState: RecorderState) {
        state = newState
        // Listeners see states through the main handler, in the same order as the changes were
        // made.
        mainHandler.post { listener.onStateChanged(newState) }
    }

    fun postStatusMessage(message: String) {
        mainHandler.post { listener.onStatusMessage(message) }
    }

    fun showWarning(message: String) = postStatusMessage(message)

    fun setBroadcastEnabled(enabled: Boolean) {
        voiceBroadcastEnabled = enabled
        if (enabled) startPlayback()
    }

    /** Connects again with the same session, keeping the elapsed time and pause. */
    fun reconnect() {
        // The old recorder is released first, so onInitReady finds recorder null and starts a
        // fresh one.
        stopRecorder()
        start(elapsedMs, sessionId, isPausedByUser)
    }

    fun startRecorder() {
        // This scene passes no echo processor. Audio goes straight to the socket, and levels go to
        // AudioLevelCallback.
        val audioRecorder = AudioRecorder(
            AudioRecorder.Scene.SPEECH_RECOGNITION,
            null,
            { chunk -> WebSocketManager.sendAiTranslateAudio(chunk) },
            @Suppress("UNCHECKED_CAST")
            (AudioLevelCallback(this) as (Float) -> Unit)
        )
        recorder = audioRecorder
        try {
            audioRecorder.start()
        } catch (e: Exception) {
            // On a failed start the field is cleared, so a later init tries again, and the
            // exception goes to the caller.
            recorder = null
            throw e
        }
    }

    fun startPlayback() {
        TranslationAudioPlayback.setup(appContext)
    }

    fun pauseRecording() {
        // Only a live recording can pause. The recorder is held through paused rather than
        // released.
        if (state != RecorderState.RECORDING) return
        isPausedByUser = true
        recorder?.paused = true
        WebSocketManager.sendAiTranslatePause()
        updateState(RecorderState.PAUSED)
    }

    /** Asks the server to stop; the session finishes on its answer or after a timeout. */
    fun stopSession() {
        // Ignored when nothing is running or a stop is already under way, so repeated calls send
        // only one stop.
        if (state == RecorderState.IDLE || state == RecorderState.FINISHED || state == RecorderState.STOPPING) return
        mainHandler.removeCallbacks(connectTimeoutRunnable)
        stopRecorder()
        updateState(RecorderState.STOPPING)
        WebSocketManager.sendAiTranslateStop()
        // If the server never answers, the session still finishes after 3 s.
        mainHandler.postDelayed(stopTimeoutRunnable, STOP_TIMEOUT_MS)
    }

    fun finishStopping() {
        // Reached from the stop answer, a completed session, a disconnect while stopping or the
        // timeout. Removing the timeout first keeps it from running the finish a second time.
        mainHandler.removeCallbacks(stopTimeoutRunnable)
        mainHandler.removeCallbacks(timerRunnable)
        stopRecorder()
        updateState(RecorderState.FINISHED)
        mainHandler.post { listener.onSessionStopped() }
    }

    fun release() {
        if (released) return
        released = true
        mainHandler.removeCallbacks(connectTimeoutRunnable)
        mainHandler.removeCallbacks(stopTimeoutRunnable)
        mainHandler.removeCallbacks(timerRunnable)
        recorder?.release()
        recorder = null
        audioScope.cancel()
        WebSocketManager.disconnectAiTranslate()
        // Set directly, without telling the listener.
        state = RecorderState.IDLE
    }

    fun formatElapsed(millis: Long): String {
        // For example, 3,725,000 ms is 3725 s, which shows as 01:02:05.
        val totalSeconds = millis / 1000
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, totalSeconds % 60)
    }

    private fun stopRecorder() {
        recorder?.release()
        recorder = null
    }

    private fun startTimer() {
        // Removing the callback first keeps at most one tick pending.
        mainHandler.removeCallbacks(timerRunnable)
        mainHandler.postDelayed(timerRunnable, 1000L)
    }

    override fun onConnected(sessionId: String?) {
        postStatusMessage("已连接，正在初始化...")
    }

    override fun onInitReady(sessionId: String?) {
        mainHandler.post {
            // A late init after release must not restart the microphone.
            if (released) return@post
            mainHandler.removeCallbacks(connectTimeoutRunnable)
            if (!sessionId.isNullOrBlank()) this.sessionId = sessionId
            // A paused resume tells the server to pause again and leaves the microphone off.
            if (isPausedByUser) {
                WebSocketManager.sendAiTranslatePause()
                updateState(RecorderState.PAUSED)
            } else {
                try {
                    // Only a missing recorder is created, so a repeated init does not open a
                    // second microphone.
                    if (recorder == null) startRecorder()
                } catch (e: Exception) {
                    // A microphone failure goes through onError, which sets ERROR; the timer is
                    // not started.
                    onError(e.message ?: "录音启动失败")
                    return@post
                }
                updateState(RecorderState.RECORDING)
            }
            startTimer()
        }
    }

    override fun onSourceText(status: String, text: String, source: Int, type: Int) {
        mainHandler.post {
            listener.onSourceText(text)
            // A segment_end delivers its text first and then the marker, both in the same posted
            // task.
            if (status == SEGMENT_END) listener.onSourceText(TEXT_BASE_MARKER)
        }
    }

    override fun onTranslatedText(status: String, text: String, source: Int, type: Int) {
        mainHandler.post {
            listener.onTranslatedText(text)
            if (status == SEGMENT_END) listener.onTranslatedText(TEXT_BASE_MARKER)
        }
    }

    override fun onTranslationAudio(audioBase64: String, audioStatus: String, source: Int) {
        // Audio is dropped while broadcast is off or when it is empty. Otherwise the listener gets
        // the base64, and TranslationAudioCoroutine is launched with it in audioScope.
        if (!voiceBroadcastEnabled || audioBase64.isEmpty()) return
        mainHandler.post { listener.onFinalTranslation(audioBase64) }
        @Suppress("UNCHECKED_CAST")
        audioScope.launch(block = TranslationAudioCoroutine(audioBase64, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onPauseSuccess() {
        // Not posted, so it runs on the calling thread. A late answer after stopping or release is
        // ignored.
        if (released || state == RecorderState.STOPPING || state == RecorderState.FINISHED) return
        if (state != RecorderState.PAUSED) updateState(RecorderState.PAUSED)
    }

    override fun onResumeSuccess() {
        if (released || state == RecorderState.STOPPING || state == RecorderState.FINISHED) return
        isPausedByUser = false
        recorder?.paused = false
        if (state != RecorderState.RECORDING) updateState(RecorderState.RECORDING)
        if (resumePending) mainHandler.post(UiTask(0, this))
    }

    override fun onStopSuccess() {
        mainHandler.post { if (state == RecorderState.STOPPING) finishStopping() }
    }

    override fun onSessionCompleted() {
        // Unlike onStopSuccess, this finishes from any state except FINISHED, so a session ended
        // by the server also stops the timer.
        mainHandler.post { if (state != RecorderState.FINISHED && !released) finishStopping() }
    }

    override fun onSessionExpired(message: String) {
        mainHandler.post {
            // The microphone stops, but the state is not STOPPING, so a later disconnect falls
            // into the ignored branch.
            stopRecorder()
            updateState(RecorderState.SESSION_EXPIRED)
            listener.onToast(message)
        }
    }

    override fun onSessionTerminated(message: String) {
        mainHandler.post {
            stopRecorder()
            // The state is left unchanged here.
            listener.onManagerMessage(message)
        }
    }

    override fun onSessionNotReady(sessionId: String?) {
        // Answers the server's not-ready notice by sending init again.
        WebSocketManager.sendAiTranslateInit("session_not_ready")
    }

    override fun onError(message: String) {
        mainHandler.post {
            if (released) return@post
            // Cancels the init timeout and releases the microphone, but does not close the socket.
            mainHandler.removeCallbacks(connectTimeoutRunnable)
            stopRecorder()
            updateState(RecorderState.ERROR)
            listener.onError(message)
        }
    }

    override fun onDisconnected(code: Int, reason: String) {
        mainHandler.post {
            if (released) return@post
            when (state) {
                // A disconnect while stopping counts as the stop answer. In live states it becomes
                // an error carrying the close code and reason. In IDLE, SWITCHING_LANGUAGE,
                // SESSION_EXPIRED, FINISHED and ERROR it is ignored.
                RecorderState.STOPPING -> finishStopping()
                RecorderState.CONNECTING, RecorderState.RECORDING, RecorderState.PAUSED, RecorderState.RECONNECTING ->
                    onError("连接已断开($code): $reason")
                else -> Unit
            }
        }
    }

    companion object {
        /** Path of the AI translation socket on the app's server. */
        const val AI_TRANSLATE_PATH = "ws/v1/connect"

        /** Tells the screen to keep what it shows as the base for the next segment. */
        const val TEXT_BASE_MARKER = "¥¥@!Init¥¥@"
        private const val SEGMENT_END = "segment_end"
        /**
         * Both timeouts are in milliseconds: 30 s to wait for init, 3 s to wait for the stop
         * answer.
         */
        private const val CONNECT_TIMEOUT_MS = 30000L
        private const val STOP_TIMEOUT_MS = 3000L
    }
}
