/*
 * Runs one speech-recognition session. connect opens a fresh AsrChannel, sends init and arms a
 * 30-second init timeout. Socket and recorder callbacks are all re-posted to a main-looper
 * handler, so the state fields are read and written there. Audio chunks are sent while RECORDING,
 * queued while RECONNECTING and dropped in every other state. A socket close goes through
 * AsrDisconnectTask into scheduleReconnect, which retries with growing delays and gives up with
 * ERROR after three attempts. stop waits up to 5 seconds for "finished", cancel ends in IDLE, and
 * finish ends in FINISHED.
 */
package ai.session

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.WebSocketUtil
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger

/**
 * Speech recognition over the app's ASR socket. The microphone is streamed as PCM16 chunks once
 * the server confirms init (eventType 30); recognised text comes back as indexed results. Drops
 * while running are retried with the same session, resuming after the last result index.
 *
 * Messages sent: init, audio, pause, resume, stop, ping. Messages read: init (eventType 30 and
 * sessionId), result (index, text, isFinal, speakerId), finished, timeout, error.
 */
class AsrClient(
    val userId: Long,
    @JvmField val listener: AsrListener,
    val mode: AsrMode,
) : WebSocketClient.Listener {

    /**
     * The lowercased name is sent as the init "mode", so ASR goes out as "asr".
     */
    enum class AsrMode { ASR }

    /**
     * The ordinals are read by the session helpers: 0 IDLE, 2 RECORDING, 3 PAUSED, 6 FINISHED.
     */
    enum class State { IDLE, CONNECTING, RECORDING, PAUSED, RECONNECTING, STOPPING, FINISHED, ERROR }

    /**
     * Results, partial text, sentences, volume and raw messages are all delivered from
     * handler-posted code. onEnd and onFinished fire directly inside cancel and finish.
     */
    interface AsrListener {
        fun onStateChanged(state: State)
        fun onError(error: String)
        fun onMessage(message: String)
        fun onPartialText(text: String)
        fun onResult(result: AsrResult)
        fun onSentence(text: String)
        fun onVolume(volume: Float)
        fun onEnd()
        fun onFinished()
    }

    class AsrResult(
        @JvmField val index: Int,
        @JvmField val text: String,
        @JvmField val isFinal: Boolean,
        @JvmField val speakerId: String?,
    )

    class TranscriptSegment(
        @JvmField val index: Int,
        @JvmField val speakerId: String?,
        @JvmField var text: String,
    )

    @JvmField
    var state = State.IDLE

    /**
     * Saved only on entering RECONNECTING or PAUSED, so it records what the session was doing just
     * before. For example, RECORDING followed by a drop leaves lastState as RECORDING.
     */
    @JvmField
    var lastState = State.IDLE

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var webSocket: AsrChannel? = null

    @JvmField
    var recorder: AudioRecorder? = null

    @JvmField
    var sessionId: String? = null

    /**
     * Set by scheduleReconnect and cleared by a fresh connect or when retries run out.
     * AsrDisconnectTask reads it to decide whether a close during CONNECTING is retried or
     * reported.
     */
    @JvmField
    var retryPending = false

    /**
     * Counts attempts since the last fresh connect, and scales the reconnect delay.
     */
    @JvmField
    var retries = 0

    @JvmField
    var pendingResume = false

    /** Index of the last result received; a resumed session asks for results after it. */
    @JvmField
    var lastIndex = -1

    /**
     * The startIndex sent by a fresh, non-resume init.
     */
    @JvmField
    var nextIndex = 0

    @JvmField
    var pauseStartMillis = 0L

    @JvmField
    var pausedMillis = 0L

    /**
     * Reset only by a fresh startRecording, so after a reconnect the audio indexes carry on from
     * where they stopped.
     */
    @JvmField
    val chunkCounter = AtomicInteger(0)

    @JvmField
    var sentCount = 0

    @JvmField
    var lastSendMillis = 0L

    @JvmField
    var lastRecvMillis = 0L

    @JvmField
    var errors = 0

    /**
     * Counts consecutive levels below SILENCE_LEVEL; any louder level resets it to zero.
     */
    @JvmField
    var silentFrames = 0

    /** Milliseconds of audio sent, and of audio held back while the socket was not ready. */
    @JvmField
    var sentMs = 0L

    @JvmField
    var pendingMs = 0L

    private var startMillis = 0L
    /**
     * A FIFO of chunks recorded during RECONNECTING, drained by flushPending in arrival order.
     */
    private val pendingChunks = ArrayDeque<ByteArray>()

    @JvmField
    val initTimeoutRunnable: Runnable = MultiTask(0, this)

    @JvmField
    val stopRunnable: Runnable = UiTask2(0, this)

    /**
     * Reuses the stored start time and session id with resume=true, so retries is not reset
     * between attempts.
     */
    @JvmField
    val reconnectRunnable = Runnable { connect(startMillis, sessionId, true) }

    /** Sends the audio held back during the drop, once recording runs again. */
    @JvmField
    val afterReconnectRunnable = Runnable { flushPending() }

    /**
     * Opens the socket and sends init. A resume keeps the session id and asks for results after
     * [lastIndex].
     */
    fun connect(startMillis: Long, sessionId: String?, resume: Boolean) {
        this.startMillis = startMillis
        // A null or blank id keeps the session id from earlier, so a resume still names its
        // session.
        if (!sessionId.isNullOrBlank()) this.sessionId = sessionId
        if (!resume) {
            retries = 0
            retryPending = false
        }
        // During a retry the state stays RECONNECTING, so AsrDisconnectTask treats another close
        // as one more retry rather than a failed first connect.
        if (state != State.RECONNECTING) setState(State.CONNECTING)
        val channel = AsrChannel(this)
        webSocket?.close()
        webSocket = channel
        // Set before init is sent, so the channel stamps init with the current session id.
        channel.sessionId = this.sessionId
        channel.open(WebSocketUtil.buildAiNoteWebSocketUrl(NetworkClient.webSocketBaseUrl() + ASR_PATH, userId, this.sessionId))
        val init = JsonObject().apply {
            addProperty("type", "init")
            addProperty("mode", mode.name.lowercase())
            addProperty("userId", userId)
            addProperty("resume", resume)
            // A resume asks for results after the last one seen; with lastIndex 7 it sends
            // startIndex 8.
            addProperty("startIndex", if (resume) lastIndex + 1 else nextIndex)
            addProperty("timestamp", System.currentTimeMillis())
        }
        channel.send(init, "init")
        // Removing before posting keeps only one init timeout pending across reconnects.
        handler.removeCallbacks(initTimeoutRunnable)
        handler.postDelayed(initTimeoutRunnable, INIT_TIMEOUT_MS)
    }

    fun setState(newState: State) {
        // Returning early on the same state means the listener is never told about a state twice
        // in a row.
        if (state == newState) return
        if (newState == State.RECONNECTING || newState == State.PAUSED) lastState = state
        state = newState
        handler.post(StateTask(this, 0, newState))
    }

    /** Starts the microphone; a resumed session keeps its state, a fresh one starts RECORDING. */
    fun startRecording(resumed: Boolean) {
        if (recorder == null) {
            val audioRecorder = AudioRecorder(
                AudioRecorder.Scene.SPEECH_RECOGNITION,
                null,
                { chunk -> handler.post { onAudioChunk(chunk) } },
                { level -> handler.post { onLevel(level) } }
            )
            audioRecorder.start()
            recorder = audioRecorder
        } else {
            recorder?.paused = false
        }
        // A resumed session keeps whatever state the reconnect left it in.
        if (!resumed) {
            chunkCounter.set(0)
            setState(State.RECORDING)
        }
    }

    /** Tells the server the session goes on after a drop, paused or recording. */
    fun sendStart(paused: Boolean) {
        val message = JsonObject().apply {
            addProperty("type", if (paused) "pause" else "resume")
            addProperty("timestamp", System.currentTimeMillis())
        }
        // Unlike pause, this sends "pause" or "resume" without checking state. A resume leaves the
        // state unchanged.
        webSocket?.send(message, message.get("type").asString)
        if (paused) setState(State.PAUSED)
    }

    fun pause() {
        if (state != State.RECORDING) return
        recorder?.paused = true
        pauseStartMillis = SystemClock.elapsedRealtime()
        val message = JsonObject().apply {
            addProperty("type", "pause")
            addProperty("timestamp", System.currentTimeMillis())
        }
        webSocket?.send(message, "pause")
        setState(State.PAUSED)
    }

    /** Ends the recording; the session finishes on the server's answer or after a timeout. */
    fun stop() {
        if (state == State.IDLE || state == State.FINISHED || state == State.STOPPING) return
        handler.removeCallbacks(reconnectRunnable)
        recorder?.release()
        recorder = null
        // No session has been confirmed yet, so there is nothing to stop on the server and the
        // session finishes at once.
        if (state == State.CONNECTING || webSocket == null) {
            finish()
            return
        }
        setState(State.STOPPING)
        val message = JsonObject().apply {
            addProperty("type", "stop")
            addProperty("timestamp", System.currentTimeMillis())
        }
        webSocket?.send(message, "stop")
        // If "finished" never arrives, stopRunnable is still pending after 5 seconds. finish
        // removes it when it runs.
        handler.postDelayed(stopRunnable, STOP_TIMEOUT_MS)
    }

    /** Drops the session without waiting for the server. */
    fun cancel() {
        handler.removeCallbacks(initTimeoutRunnable)
        handler.removeCallbacks(stopRunnable)
        handler.removeCallbacks(reconnectRunnable)
        recorder?.release()
        recorder = null
        webSocket?.close()
        webSocket = null
        setState(State.IDLE)
        listener.onEnd()
    }

    fun finish() {
        handler.removeCallbacks(initTimeoutRunnable)
        handler.removeCallbacks(stopRunnable)
        handler.removeCallbacks(reconnectRunnable)
        recorder?.release()
        recorder = null
        webSocket?.close()
        webSocket = null
        setState(State.FINISHED)
        listener.onFinished()
    }

    fun destroy() {
        cancel()
    }

    fun scheduleReconnect() {
        recorder?.paused = true
        // The limit is checked before incrementing, so the delays are 1 s, 2 s and 3 s. The fourth
        // call ends in ERROR.
        if (retries >= MAX_RETRIES) {
            retryPending = false
            setState(State.ERROR)
            listener.onError("连接已断开，重连失败")
            return
        }
        retries++
        retryPending = true
        // A drop during a pause restarts the pause clock.
        if (state == State.PAUSED) pauseStartMillis = SystemClock.elapsedRealtime()
        setState(State.RECONNECTING)
        handler.removeCallbacks(reconnectRunnable)
        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS * retries)
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    private fun onAudioChunk(chunk: ByteArray) {
        // Integer division: a 3200-byte chunk counts as 100 ms, and a 100-byte chunk counts as 3
        // ms.
        val chunkMs = chunk.size / BYTES_PER_MS
        // Chunks that arrive while PAUSED, CONNECTING or STOPPING are discarded.
        if (state != State.RECORDING) {
            if (state == State.RECONNECTING) {
                pendingChunks.addLast(chunk)
                pendingMs += chunkMs
            }
            return
        }
        sendAudio(chunk)
    }

    private fun sendAudio(chunk: ByteArray) {
        val message = JsonObject().apply {
            addProperty("type", "audio")
            addProperty("index", chunkCounter.getAndIncrement())
            addProperty("audioBase64", Base64.encodeToString(chunk, Base64.NO_WRAP))
            addProperty("timestamp", System.currentTimeMillis())
        }
        // A refused frame is counted in errors and not queued again, and its audio index is
        // already used up.
        if (webSocket?.send(message, "audio") == true) {
            sentCount++
            sentMs += chunk.size / BYTES_PER_MS
            lastSendMillis = SystemClock.elapsedRealtime()
        } else {
            errors++
        }
    }

    private fun flushPending() {
        // If the state leaves RECORDING partway through, the loop stops and the remaining chunks
        // stay queued.
        while (state == State.RECORDING && pendingChunks.isNotEmpty()) {
            val chunk = pendingChunks.removeFirst()
            pendingMs -= chunk.size / BYTES_PER_MS
            sendAudio(chunk)
        }
        // Clears leftover milliseconds once nothing is queued.
        if (pendingChunks.isEmpty()) pendingMs = 0
    }

    private fun onLevel(level: Float) {
        if (level < SILENCE_LEVEL) silentFrames++ else silentFrames = 0
        listener.onVolume(level)
    }

    /**
     * All three socket callbacks are re-posted, so the handling code runs on the main looper.
     */
    override fun onMessage(text: String) {
        handler.post { handleMessage(text) }
    }

    override fun onError(message: String) {
        handler.post(MessageTask(this, 0, message))
    }

    override fun onDisconnected(code: Int, reason: String) {
        handler.post(AsrDisconnectTask(this, code, reason))
    }

    private fun handleMessage(text: String) {
        lastRecvMillis = SystemClock.elapsedRealtime()
        val json = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            listener.onMessage(text)
            return
        }
        when (json.get("type")?.asString) {
            "init" -> {
                // Any eventType other than 30, or a missing one, is handled through onError, just
                // like a socket error.
                if (json.get("eventType")?.asInt != INIT_SUCCESS_EVENT) {
                    onError(json.get("message")?.asString ?: "init 失败")
                    return
                }
                val id = json.get("sessionId")?.asString
                if (!id.isNullOrBlank()) {
                    sessionId = id
                    webSocket?.sessionId = id
                }
                handler.post(ReconnectTask(this, id ?: ""))
            }
            "result" -> {
                // A result without an index is taken to be the one after lastIndex.
                val index = json.get("index")?.asInt ?: (lastIndex + 1)
                val resultText = json.get("text")?.asString.orEmpty()
                val isFinal = json.get("isFinal")?.asBoolean ?: false
                val speakerId = json.get("speakerId")?.asString
                // lastIndex only grows: if lastIndex is 5 and a late result with index 3 arrives,
                // it stays 5.
                if (index > lastIndex) lastIndex = index
                if (isFinal) listener.onSentence(resultText) else listener.onPartialText(resultText)
                listener.onResult(AsrResult(index, resultText, isFinal, speakerId))
            }
            "finished" -> finish()
            "timeout" -> handler.post(ActionTask(this, 0, json.get("message")?.asString))
            "error" -> onError(json.get("message")?.asString ?: "识别失败")
            else -> listener.onMessage(text)
        }
    }

    companion object {
        private const val TAG = "AsrClient"

        /** Path of the speech-recognition socket on the app's server. */
        const val ASR_PATH = "api/v1/app/asr/ws"
        private const val INIT_SUCCESS_EVENT = 30
        private const val INIT_TIMEOUT_MS = 30000L
        private const val STOP_TIMEOUT_MS = 5000L
        private const val RECONNECT_DELAY_MS = 1000L
        private const val MAX_RETRIES = 3
        /**
         * At 32 bytes per millisecond, PCM16 audio works out to 16 samples per millisecond.
         */
        private const val BYTES_PER_MS = 32
        private const val SILENCE_LEVEL = 0.01f
    }
}
