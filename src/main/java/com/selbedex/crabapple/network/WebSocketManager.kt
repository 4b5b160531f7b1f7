/*
 * Manages two independent OkHttp WebSocket connections from one process-wide object: a device
 * channel built from a base URL, imei and user id, and an AI translation channel built from a base
 * URL and user id. The device channel passes incoming text through a single-thread executor to a
 * WebSocketCallback and sends ping messages from a scheduled executor. When its current socket
 * closes or fails, it schedules up to five reconnects, three seconds apart. The translation
 * channel sends init 500 ms after opening and keeps init flags, session id and languages in shared
 * mutable fields. It decodes JSON or Base64 frames on its own executor and reports results to an
 * AiTranslateCallback on the main thread, while a main-Handler task sends a ping every ten
 * seconds. init must run before connect or any dispatch, because connect uses a lateinit client
 * and dispatch drops work until initialized is set.
 */
package com.selbedex.crabapple.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.network.model.PingData
import com.selbedex.crabapple.network.model.PingMessage
import com.selbedex.crabapple.network.model.WebSocketMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.Response
import okhttp3.OkHttpClient
import app.ui.ToastUtils
import app.ui.ViewUtils
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

/**
 * WebSocket 连接管理器
 */
object WebSocketManager {

    /**
     * Receives device-channel events, and only onMessageReceived must be implemented. onConnected,
     * onConnectionClosed and onConnectionFailed are called directly on OkHttp's listener thread,
     * while onMessageReceived runs on the device message executor thread.
     */
    interface WebSocketCallback {
        fun onMessageReceived(message: WebSocketMessage)
        fun onMessageSent(message: WebSocketMessage) {}
        fun onMessageSendFailed(message: WebSocketMessage, throwable: Throwable) {}
        fun onConnected() {}
        fun onConnectionClosed(code: Int, reason: String) {}
        fun onConnectionFailed(throwable: Throwable) {}
    }

    /**
     * Receives translation-channel events; every call made in this object goes through
     * runOnMainThread, so implementations run on the main thread. source is 1 whenever a frame
     * carries no usable source value.
     */
    interface AiTranslateCallback {
        fun onInitReady(sessionId: String?)
        fun onSourceText(status: String, text: String, source: Int, type: Int = 1)
        fun onTranslatedText(status: String, text: String, source: Int, type: Int = 1)
        fun onTranslationAudio(audioBase64: String, audioStatus: String, source: Int = 1) {}
        fun onStopSuccess()
        fun onResumeSuccess() {}
        fun onPauseSuccess() {}
        fun onSessionCompleted()
        fun onSessionExpired(message: String) {}  // PAUSE_TIMEOUT / SESSION_TIMEOUT
        fun onSessionTerminated(message: String) {}  // MODEL_SESSION_INVALID / SESSION_TERMINATED
        fun onSessionNotReady(sessionId: String?) {}  // SESSION_NOT_READY：会话未初始化
        fun onError(message: String)
        fun onConnected(sessionId: String?)
        fun onDisconnected(code: Int, reason: String)
    }

    /**
     * value is sent as the scene field of init; FACE_TO_FACE also makes audio frames carry source
     * and utteranceId.
     */
    enum class AiTranslateScene(val value: String) {
        SIMULTANEOUS("simultaneousTranslation"),
        FACE_TO_FACE("faceToFaceTranslation")
    }

    private const val TAG = "WebSocketManager"

    /**
     * Volatile because the dispatch functions read it from OkHttp threads; it is set at the end of
     * init and nothing shown here clears it.
     */
    @Volatile
    private var initialized = false
    /**
     * Lets handleReconnect schedule only one reconnect at a time; it is cleared in
     * reconnectWebSocket's finally block and in resetReconnect.
     */
    private var isReconnecting = false
    /**
     * imei, userId and wsBaseUrl are saved by connect so reconnectWebSocket can rebuild the same
     * URL; handleReconnect schedules nothing while wsBaseUrl is null.
     */
    private var imei: String? = null
    private var userId: String? = null
    private var wsBaseUrl: String? = null // WebSocket基础URL
    /**
     * Kept so reconnects reuse the same listener and therefore the same WebSocketCallback.
     */
    private var webSocketListener: WebSocketListener? = null
    private lateinit var okHttpClient: OkHttpClient
    /**
     * Current device socket; listener callbacks compare against it by identity, so events from a
     * replaced or disconnected socket do not start a reconnect.
     */
    private var webSocket: WebSocket? = null

    // AI 翻译独立连接（不需要 imei）
    private var aiTranslateOkHttpClient: OkHttpClient? = null
    /**
     * Current translation socket; it is set as soon as connectAiTranslate runs, before the socket
     * opens, and events from any other socket instance are ignored.
     */
    internal var aiTranslateWebSocket: WebSocket? = null
    internal var aiTranslateCallback: AiTranslateCallback? = null
    /**
     * Becomes true only when the server answers init with status success; sendAiTranslateAudio
     * drops audio until then.
     */
    @Volatile internal var aiTranslateInitReady = false
    /**
     * Session id attached to init, audio, pause, resume, ping and stop. It comes from the connect
     * argument when a session is reused, from a code 1 reply when none is pending, from any
     * non-blank sessionId field in a server frame, or from a fresh UUID in
     * resetAiTranslateSessionId.
     */
    internal var aiTranslatePendingSessionId: String? = null
    private var aiTranslateUserId: String? = null
    /** init 已通过 WebSocket 发出 */
    @Volatile private var aiTranslateInitSent = false
    /**
     * Language codes placed in the next init message; changing them does not resend init by
     * itself.
     */
    private var aiTranslatePendingSourceLanguage = "zh"
    private var aiTranslatePendingTargetLanguage = "en"
    private var aiTranslateScene = AiTranslateScene.SIMULTANEOUS

    // 延迟发送 init 的任务
    private const val AI_TRANSLATE_INIT_DELAY_MS = 500L
    /**
     * Pending delayed init post, kept so it can be removed from mainHandler when init goes out
     * early or the connection is torn down.
     */
    private var aiTranslateInitDelayRunnable: Runnable? = null

    /**
     * Each lazily created single-thread executor handles its channel's frames off the OkHttp
     * reader thread, one at a time and in submission order.
     */
    private val deviceMessageExecutor: ExecutorService by lazy {
        createMessageExecutor("WebSocketManager-DeviceMessage")
    }
    private val aiTranslateMessageExecutor: ExecutorService by lazy {
        createMessageExecutor("WebSocketManager-AiTranslateMessage")
    }

    private fun createMessageExecutor(threadName: String): ExecutorService {
        return Executors.newSingleThreadExecutor(NamedThreadFactory(threadName))
    }

    /**
     * 命名线程工厂 NamedThreadFactory 的线程：
     * Daemon threads do not keep the process alive. The name marks which executor owns the thread.
     */
    @JvmStatic
    fun createMessageThread(r: Runnable, name: String): Thread {
        return Thread(r, name).apply {
            isDaemon = true
        }
    }

    /**
     * Drops the block silently before init or after shutdown; a rejection thrown by execute is
     * absorbed by runCatching instead of reaching the OkHttp thread.
     */
    internal fun dispatchDeviceMessage(block: () -> Unit) {
        if (!initialized || deviceMessageExecutor.isShutdown) return
        runCatching { deviceMessageExecutor.execute { block() } }
            .onFailure { error -> error.message }
    }

    /**
     * Same rules as dispatchDeviceMessage, applied to translation frames.
     */
    internal fun dispatchAiTranslateMessage(block: () -> Unit) {
        if (!initialized || aiTranslateMessageExecutor.isShutdown) return
        runCatching { aiTranslateMessageExecutor.execute { block() } }
            .onFailure { error -> error.message }
    }

    // 心跳配置
    private var heartbeatInterval: Long = 10000L // 心跳间隔（毫秒）
    /**
     * Checked on each tick, so stopHeartbeat ends the chain even when a tick is already scheduled.
     */
    private var isHeartbeatRunning = false

    // AI 翻译独立 ping/pong 心跳（主线程 Handler，10s 间隔）
    private const val AI_TRANSLATE_HEARTBEAT_INTERVAL_MS = 10000L
    private var aiTranslateHeartbeatRunnable: Runnable? = null
    /**
     * Volatile because it is written from OkHttp listener threads and read by the main-thread
     * heartbeat runnable.
     */
    @Volatile internal var aiTranslateHeartbeatRunning = false
    private const val AI_TRANSLATE_TAG = "WebSocketManager.AiTranslate"

    // 重连配置
    private var reconnectCount = 0
    /**
     * Example: with limit 5 and a 3000 ms delay, a server that never accepts gets five attempts
     * spread over about 15 s after the first drop. The count then stays at 5 until resetReconnect.
     */
    private const val maxReconnectCount = 5 // 最大重连次数
    private const val reconnectDelay = 3000L // 重连延迟

    /**
     * Created by init and recreated whenever resetReconnect or stopHeartbeat shuts it down.
     * Heartbeat ticks or reconnects still pending after the one-second wait are cancelled by
     * shutdownNow.
     */
    private lateinit var scheduledExecutorService: ScheduledExecutorService
    /**
     * Non-null while a device heartbeat chain exists; stopHeartbeat rebuilds the scheduler only
     * when it is set.
     */
    private var heartbeatRunnable: Runnable? = null

    // 主线程Handler
    internal val mainHandler = Handler(Looper.getMainLooper())

    // ── AI 翻译独立 WebSocket ───────────────────────────────────

    fun ensureInitialized(context: Context) {
        // Does nothing once init has completed.
        if (!initialized) {
            init(context.applicationContext)
        }
    }

    fun connectAiTranslate(
        context: Context,
        baseUrl: String,
        userId: String,
        sourceLanguage: String,
        targetLanguage: String,
        callback: AiTranslateCallback,
        scene: AiTranslateScene = AiTranslateScene.SIMULTANEOUS,
        reuseSession: Boolean = false,
        sessionId: String? = null
    ) {
        ensureInitialized(context)
        // The id is resolved before disconnectAiTranslate runs, because that call clears
        // aiTranslatePendingSessionId; a blank argument falls back to the pending id.
        val resolvedSessionId = sessionId?.ifBlank { null } ?: aiTranslatePendingSessionId
        // Closes any earlier translation socket; its later onClosed or onFailure is ignored
        // because it no longer matches aiTranslateWebSocket.
        disconnectAiTranslate()
        aiTranslateCallback = callback
        aiTranslateScene = scene
        aiTranslateInitReady = false
        aiTranslateInitSent = false
        // Only a reused session keeps the resolved id. Otherwise init goes out without a sessionId
        // and the server's reply supplies one.
        if (reuseSession) {
            aiTranslatePendingSessionId = resolvedSessionId
        } else {
            aiTranslatePendingSessionId = null
        }
        aiTranslatePendingSourceLanguage = LanguageMapper.toLanguageCode(1, sourceLanguage)
        aiTranslatePendingTargetLanguage = LanguageMapper.toLanguageCode(1, targetLanguage)
        aiTranslateUserId = userId
        val url = WebSocketUtil.buildAiTranslateWebSocketUrl(baseUrl, userId)
        val request = Request.Builder()
            .url(url)
            .build()
        // init is not sent here; the listener's onOpen schedules it 500 ms later.
        aiTranslateWebSocket = getAiTranslateOkHttpClient().newWebSocket(request, createAiTranslateWebSocketListener(reuseSession))
    }

    fun disconnectAiTranslate() {
        stopAiTranslateHeartbeat()
        cancelAiTranslateInitSchedule()
        aiTranslateWebSocket?.close(1000, "client disconnect")
        aiTranslateWebSocket = null
        aiTranslateCallback = null
        aiTranslateInitReady = false
        aiTranslateInitSent = false
        aiTranslatePendingSessionId = null
        aiTranslateUserId = null
    }

    fun sendAiTranslateAudio(
        pcmData: ByteArray,
        source: Int = 1,
        utteranceId: String? = null
    ): Boolean {
        // If init has not gone out yet, it is sent immediately rather than after the 500 ms delay.
        // The audio itself returns false until init succeeds and a session id exists. Example: a
        // chunk sent 100 ms after open triggers init and is dropped, while chunks sent after the
        // init success reply go out.
        ensureAiTranslateInitSent("before_audio")
        if (!aiTranslateInitReady || aiTranslatePendingSessionId == null) return false
        val msg = JsonObject().apply {
            addProperty("type", "audio")
            addProperty("sessionId", aiTranslatePendingSessionId!!)
            // NO_WRAP keeps the Base64 text free of line breaks.
            addProperty("audioBase64", android.util.Base64.encodeToString(pcmData, android.util.Base64.NO_WRAP))
            addProperty("timestamp", currentAiTranslateTimestamp())
            // Only face-to-face frames carry a speaker source and an optional utteranceId.
            if (aiTranslateScene == AiTranslateScene.FACE_TO_FACE) {
                addProperty("source", source)
                utteranceId?.let { addProperty("utteranceId", it) }
            }
        }
        // Audio send failures return false and never raise a toast.
        return sendAiTranslateRaw(aiTranslateGson.toJson(msg), "audio")
    }

    /**
     * Stop is sent even before any session id exists, in which case it simply omits sessionId.
     */
    fun sendAiTranslateStop() {
        val sessionId = aiTranslatePendingSessionId
        val msg = JsonObject().apply {
            addProperty("type", "stop")
            if (sessionId != null) {
                addProperty("sessionId", sessionId)
            }
            addProperty("timestamp", currentAiTranslateTimestamp())
        }
        sendAiTranslateJson(msg, "stop")
    }

    fun sendAiTranslateUtteranceEnd(sessionId: String, source: Int, utteranceId: String) {
        val msg = JsonObject().apply {
            addProperty("type", "utterance_end")
            addProperty("sessionId", sessionId)
            addProperty("source", source)
            addProperty("utteranceId", utteranceId)
            addProperty("timestamp", currentAiTranslateTimestamp())
        }
        sendAiTranslateJson(msg, "utterance_end")
    }

    /**
     * Without a session id, pause, and likewise resume, sends nothing.
     */
    fun sendAiTranslatePause() {
        val sessionId = aiTranslatePendingSessionId ?: return
        val msg = JsonObject().apply {
            addProperty("type", "pause")
            addProperty("sessionId", sessionId)
            // Each pause and resume carries a new UUID messageId.
            addProperty("messageId", WebSocketUtil.generateUUID())
            addProperty("timestamp", currentAiTranslateTimestamp())
        }
        sendAiTranslateJson(msg, "pause")
    }

    fun sendAiTranslateResume() {
        val sessionId = aiTranslatePendingSessionId ?: return
        val msg = JsonObject().apply {
            addProperty("type", "resume")
            addProperty("sessionId", sessionId)
            addProperty("messageId", WebSocketUtil.generateUUID())
            addProperty("timestamp", currentAiTranslateTimestamp())
        }
        sendAiTranslateJson(msg, "resume")
    }

    private val aiTranslateGson = Gson()
    private val AI_TRANSLATE_TEARDOWN_LABELS = setOf("stop", "pause", "resume")
    private fun currentAiTranslateTimestamp(): String =
        WebSocketUtil.generateMillisecondTimestamp()

    /**
     * Text that already starts like JSON passes through trimmed. Anything else is decoded as
     * NO_WRAP Base64 into UTF-8, and the trimmed text is kept when decoding throws.
     */
    private fun decodeAiTranslatePayload(payload: String): String {
        val trimmed = payload.trim()
        if (trimmed.isEmpty()) return trimmed
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return trimmed
        return try {
            String(android.util.Base64.decode(trimmed, android.util.Base64.NO_WRAP), Charsets.UTF_8)
        } catch (_: Exception) {
            trimmed
        }
    }

    private fun cancelAiTranslateInitSchedule() {
        aiTranslateInitDelayRunnable?.let { mainHandler.removeCallbacks(it) }
        aiTranslateInitDelayRunnable = null
    }

    /**
     * Replaces any pending delayed init, so repeated opens leave only one post. If init is sent
     * earlier, sendAiTranslateInitIfNeeded removes this post, so each connect sends at most one
     * automatic init.
     */
    internal fun scheduleAiTranslateInitSend(trigger: String) {
        cancelAiTranslateInitSchedule()
        val runnable = AiTranslateInitSendRunnable(trigger)
        aiTranslateInitDelayRunnable = runnable
        mainHandler.postDelayed(runnable, AI_TRANSLATE_INIT_DELAY_MS)
    }

    @JvmStatic
    fun ensureAiTranslateInitSent(trigger: String) {
        if (aiTranslateInitReady) return
        if (aiTranslateWebSocket == null) return
        if (aiTranslateInitSent) return
        sendAiTranslateInitIfNeeded(trigger)
    }

    /**
     * Clears both flags so the next ensure or init call sends a fresh init; the session id is
     * kept.
     */
    fun resetAiTranslateSessionForReinit() {
        aiTranslateInitReady = false
        aiTranslateInitSent = false
    }

    /**
     * Resends init at once on an existing socket, with the same session id and the current
     * languages.
     */
    private fun reInitAiTranslateSession(trigger: String) {
        if (aiTranslateWebSocket == null) return
        resetAiTranslateSessionForReinit()
        sendAiTranslateInitIfNeeded(trigger)
    }

    private fun sendAiTranslateJson(obj: JsonObject, type: String): Boolean {
        return sendAiTranslateRaw(aiTranslateGson.toJson(obj), type)
    }

    private fun sendAiTranslateRaw(json: String, type: String): Boolean {
        // False when there is no socket, or when OkHttp refuses the frame, for example after
        // closing has begun or when its outgoing queue is full.
        val sent = aiTranslateWebSocket?.send(json) == true
        if (type != "audio") {
            json.take(200)
        }
        // A failed stop, pause, resume or audio send stays silent; other types such as init and
        // utterance_end show a toast on the main thread.
        if (!sent && type != "audio" && type !in AI_TRANSLATE_TEARDOWN_LABELS) {
            runOnMainThread {
                ToastUtils.show2("AI 翻译发送失败 [$type]")
            }
        }
        return sent
    }

    /**
     * Accepts a number or a numeric string; a missing, non-numeric or non-primitive value gives 1.
     * Example: 2 → 2, "2" → 2, "a" → 1.
     */
    private fun parseAiTranslateEventSource(obj: JsonObject): Int {
        val sourceElement = obj.get("source") ?: return 1
        return when {
            sourceElement.isJsonPrimitive && sourceElement.asJsonPrimitive.isNumber -> sourceElement.asInt
            sourceElement.isJsonPrimitive -> sourceElement.asString.toIntOrNull() ?: 1
            else -> 1
        }
    }

    /**
     * The first present field wins, in the order text, sourceText, translatedText, translation;
     * the result is an empty string when none is present.
     */
    private fun extractAiTranslateText(obj: JsonObject): String {
        return obj.get("text")?.asString
            ?: obj.get("sourceText")?.asString
            ?: obj.get("translatedText")?.asString
            ?: obj.get("translation")?.asString
            ?: ""
    }

    /**
     * A known status wins over resultType, and resultType is compared in lowercase only otherwise.
     * Example: status "completed" with resultType "partial" → segment_end; status null with
     * "FINAL" → segment_end; unknown values for both → null.
     */
    private fun mapAiTranslateStreamStatus(status: String?, resultType: String? = null): String? {
        return when (status) {
            "started" -> "segment_start"
            "streaming" -> "partial"
            "completed" -> "segment_end"
            else -> when (resultType?.lowercase(Locale.US)) {
                "partial", "segment_partial" -> "partial"
                "segment_end", "segment_finished", "final" -> "segment_end"
                else -> null
            }
        }
    }

    /**
     * Runs on the OkHttp reader thread before dispatch. Plain "pong", or a frame (possibly Base64)
     * whose type is ping or pong, is swallowed; any parse failure returns false so the frame still
     * reaches the handler.
     */
    internal fun isAiTranslateHeartbeatMessage(payload: String): Boolean {
        if (payload == "pong") return true
        return try {
            val obj = aiTranslateGson.fromJson(decodeAiTranslatePayload(payload), JsonObject::class.java) ?: return false
            obj.get("type")?.asString == "ping" || obj.get("type")?.asString == "pong"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Runs on the translation executor. The callback is read once at the start, so main-thread
     * posts from this frame go to that instance even if a disconnect or new connect happens
     * meanwhile.
     */
    internal fun handleAiTranslateMessage(payload: String) {
        val callback = aiTranslateCallback ?: return
        try {
            val decodedPayload = decodeAiTranslatePayload(payload)
            val obj = aiTranslateGson.fromJson(decodedPayload, JsonObject::class.java) ?: return
            // A code of 1 is treated as a connect acknowledgement. Its data.sessionId is adopted,
            // and onConnected fires, only when no session id is pending; any other code falls
            // through to type handling.
            if (obj.has("code")) {
                val code = obj.get("code")?.asInt ?: return
                if (code == 1) {
                    val sessionId = obj.getAsJsonObject("data")?.get("sessionId")?.asString
                    if (!sessionId.isNullOrBlank() && aiTranslatePendingSessionId.isNullOrBlank()) {
                        aiTranslatePendingSessionId = sessionId
                        runOnMainThread { callback.onConnected(sessionId) }
                    }
                    return
                }
            }

            val type = obj.get("type")?.asString ?: return
            val status = obj.get("status")?.asString
            // Every non-blank sessionId, including one in an error frame, overwrites the pending
            // id.
            val sessionId = obj.get("sessionId")?.asString?.takeIf { it.isNotBlank() }
            if (sessionId != null) {
                aiTranslatePendingSessionId = sessionId
            }

            // The reaction depends on errorCode. SESSION_STATUS_INVALID is ignored, and
            // SESSION_PAUSED sends resume automatically. A timeout clears initReady but keeps
            // initSent, so ensureAiTranslateInitSent will not resend until something resets the
            // flags. SESSION_NOT_READY resends init at once, terminal model or session errors
            // clear both flags, and anything else goes to onError.
            if (type == "error" || status == "failed") {
                val errorCode = obj.get("errorCode")?.asString
                val message = obj.get("message")?.asString ?: "翻译服务失败"
                when (errorCode) {
                    "SESSION_STATUS_INVALID" -> return
                    "SESSION_PAUSED" -> {
                        sendAiTranslateResume()
                        return
                    }
                    "PAUSE_TIMEOUT", "SESSION_TIMEOUT" -> {
                        aiTranslateInitReady = false
                        runOnMainThread { callback.onSessionExpired(message) }
                        return
                    }
                    "SESSION_NOT_READY" -> {
                        // Read before the re-init so the callback gets the id this failure
                        // referred to; the re-init itself keeps that id.
                        val previous = aiTranslatePendingSessionId
                        reInitAiTranslateSession("session_not_ready")
                        runOnMainThread { callback.onSessionNotReady(previous) }
                        return
                    }
                    "MODEL_SESSION_INVALID", "SESSION_SERVICE_INVALID", "MODEL_ERROR",
                    "SESSION_TERMINATED" -> {
                        aiTranslateInitReady = false
                        aiTranslateInitSent = false
                        runOnMainThread { callback.onSessionTerminated(message) }
                        return
                    }
                    else -> {
                        runOnMainThread { callback.onError(message) }
                        return
                    }
                }
            }

            val eventSource = parseAiTranslateEventSource(obj)
            when (type) {
                "ping", "pong" -> Unit
                "init" -> {
                    // Repeated successes are ignored while ready, so onInitReady fires once per
                    // init cycle; the frame's sessionId is preferred over the pending one.
                    if (status == "success" && !aiTranslateInitReady) {
                        aiTranslateInitReady = true
                        val initSessionId = obj.get("sessionId")?.asString ?: aiTranslatePendingSessionId
                        runOnMainThread {
                            callback.onInitReady(initSessionId)
                        }
                    }
                }
                "source" -> {
                    val text = extractAiTranslateText(obj)
                    val resultType = obj.get("resultType")?.asString
                    val mappedStatus = mapAiTranslateStreamStatus(status, resultType)
                    // A frame is forwarded when it has a recognised status or non-blank text, and
                    // text with no status is reported as partial. Example: type source, no status,
                    // text "hi", no source → onSourceText("partial", "hi", 1).
                    if (mappedStatus != null || text.isNotBlank()) {
                        val streamStatus = mappedStatus ?: "partial"
                        runOnMainThread {
                            callback.onSourceText(streamStatus, text, eventSource)
                        }
                    }
                }
                "translation" -> {
                    val text = extractAiTranslateText(obj)
                    val resultType = obj.get("resultType")?.asString
                    val mappedStatus = mapAiTranslateStreamStatus(status, resultType)
                    // Same forwarding rule as for source frames.
                    if (mappedStatus != null || text.isNotBlank()) {
                        val streamStatus = mappedStatus ?: "partial"
                        runOnMainThread {
                            callback.onTranslatedText(streamStatus, text, eventSource)
                        }
                    }
                }
                "audio" -> {
                    // Audio is forwarded only with a status; a missing audioBase64 becomes an
                    // empty string.
                    if (status != null) {
                        val audioBase64 = obj.get("audioBase64")?.asString ?: ""
                        runOnMainThread {
                            callback.onTranslationAudio(audioBase64, status, eventSource)
                        }
                    }
                }
                "stop" -> {
                    // The server may confirm stop with either success or completed.
                    if (status == "success" || status == "completed") {
                        runOnMainThread { callback.onStopSuccess() }
                    }
                }
                "resume" -> {
                    if (status == "success") {
                        runOnMainThread { callback.onResumeSuccess() }
                    }
                }
                "pause" -> {
                    if (status == "success") {
                        runOnMainThread { callback.onPauseSuccess() }
                    }
                }
                "session" -> {
                    if (status == "completed") {
                        runOnMainThread { callback.onSessionCompleted() }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a malformed frame or a field of an unexpected JSON kind,
            // drops the frame without notifying the callback.
            payload.take(200)
        }
    }

    /**
     * Built once and reused by every translation connection. A read timeout of 0 means a quiet
     * stream is never cut off, and pingInterval 0 turns off OkHttp's protocol pings, leaving
     * liveness to the JSON ping heartbeat.
     */
    private fun getAiTranslateOkHttpClient(): OkHttpClient {
        aiTranslateOkHttpClient?.let { return it }
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(0, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.pingInterval(0L, TimeUnit.SECONDS)
        return builder.build().also { aiTranslateOkHttpClient = it }
    }

    private fun createAiTranslateWebSocketListener(reuseSession: Boolean = false): WebSocketListener {
        return AiTranslateWebSocketListener(reuseSession)
    }

    /**
     * AI 翻译 WebSocket Listener 实现类
     */
    private class AiTranslateWebSocketListener(private val reuseSession: Boolean) : WebSocketListener() {

        /**
         * The heartbeat starts at once, while init waits 500 ms; the trigger string only labels
         * the send.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            startAiTranslateHeartbeat()
            scheduleAiTranslateInitSend(if (reuseSession) "open_reuse_session" else "open")
        }

        /**
         * Non-heartbeat frames are queued to the translation executor, so parsing never runs on
         * the reader thread.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            // 心跳消息不交给业务处理
            if (isAiTranslateHeartbeatMessage(text)) return
            dispatchAiTranslateMessage { handleAiTranslateMessage(text) }
        }

        /**
         * Returns silently for a socket that disconnectAiTranslate has closed, also once a new
         * connect has set its own callback.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket !== aiTranslateWebSocket) return
            stopAiTranslateHeartbeat()
            aiTranslateWebSocket = null
            val callback = aiTranslateCallback ?: return
            runOnMainThread { callback.onDisconnected(code, reason) }
        }

        /**
         * Uses the same identity check as onClosed; the failure message, or an empty string, goes
         * to onError.
         */
        override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
            if (webSocket !== aiTranslateWebSocket) return
            stopAiTranslateHeartbeat()
            aiTranslateWebSocket = null
            val callback = aiTranslateCallback ?: return
            runOnMainThread { callback.onError(throwable.message ?: "") }
        }
    }

    /** 10s 间隔发送 ping 保活 */
    internal fun startAiTranslateHeartbeat() {
        // The flag stops a second chain from starting; the first ping goes out 10 s after the
        // call.
        if (aiTranslateHeartbeatRunning) return
        aiTranslateHeartbeatRunning = true
        val runnable = AiTranslateHeartbeatRunnable()
        aiTranslateHeartbeatRunnable = runnable
        mainHandler.postDelayed(runnable, AI_TRANSLATE_HEARTBEAT_INTERVAL_MS)
    }

    internal fun stopAiTranslateHeartbeat() {
        aiTranslateHeartbeatRunning = false
        aiTranslateHeartbeatRunnable?.let { mainHandler.removeCallbacks(it) }
        aiTranslateHeartbeatRunnable = null
    }

    internal fun sendAiTranslatePing() {
        // Until a session id exists, each tick sends nothing but the chain keeps reposting.
        val sessionId = aiTranslatePendingSessionId ?: return
        val msg = JsonObject().apply {
            addProperty("type", "ping")
            addProperty("sessionId", sessionId)
            addProperty("messageId", WebSocketUtil.generateUUID())
        }
        aiTranslateWebSocket?.send(aiTranslateGson.toJson(msg))
    }

    /**
     * True from connectAiTranslate until close, failure or disconnect, including while the socket
     * is still opening.
     */
    val isAiTranslateConnected: Boolean
        get() = aiTranslateWebSocket != null

    val isAiTranslateInitReady: Boolean
        get() = aiTranslateInitReady

    val aiTranslateSessionId: String?
        get() = aiTranslatePendingSessionId

    /**
     * Bytes OkHttp has queued but not yet transmitted; 0 without a socket.
     */
    val aiTranslateOutgoingQueueSize: Long
        get() = aiTranslateWebSocket?.queueSize() ?: 0L

    /**
     * Creates the session id on the client and clears both init flags, so the next init carries
     * this new id.
     */
    fun resetAiTranslateSessionId() {
        aiTranslatePendingSessionId = WebSocketUtil.generateUUID()
        aiTranslateInitReady = false
        aiTranslateInitSent = false
    }

    /**
     * Only affects the next init message; an active session keeps its languages until init is
     * resent.
     */
    fun updateAiTranslateLanguages(sourceLanguage: String, targetLanguage: String) {
        aiTranslatePendingSourceLanguage = LanguageMapper.toLanguageCode(1, sourceLanguage)
        aiTranslatePendingTargetLanguage = LanguageMapper.toLanguageCode(1, targetLanguage)
    }

    private class AiTranslateInitSendRunnable(private val trigger: String) : Runnable {
        override fun run() {
            sendAiTranslateInit(trigger)
        }
    }

    /**
     * Forces a send by clearing the sent flag first. initReady is left as is, so a success reply
     * while already ready does not fire onInitReady again.
     */
    fun sendAiTranslateInit(trigger: String = "manual") {
        aiTranslateInitSent = false
        sendAiTranslateInitIfNeeded(trigger)
    }

    /**
     * The flag is set before sending, so a failed send still counts as sent until something clears
     * it; a blank session id is left out of the message.
     */
    private fun sendAiTranslateInitIfNeeded(trigger: String) {
        if (aiTranslateInitSent) return
        aiTranslateInitSent = true
        cancelAiTranslateInitSchedule()
        val msg = JsonObject().apply {
            addProperty("type", "init")
            addProperty("scene", aiTranslateScene.value)
            aiTranslatePendingSessionId?.takeIf { it.isNotBlank() }?.let {
                addProperty("sessionId", it)
            }
            addProperty("sourceLanguage", aiTranslatePendingSourceLanguage)
            addProperty("targetLanguage", aiTranslatePendingTargetLanguage)
            addProperty("timestamp", currentAiTranslateTimestamp())
        }
        msg.toString()
        sendAiTranslateJson(msg, "init")
    }

    /**
     * 发送WebSocket消息
     */
    fun sendMessage(message: WebSocketMessage): Boolean {
        // False when there is no device socket, when OkHttp refuses the frame, or when
        // serialization throws.
        return try {
            val messageJson = WebSocketUtil.serializeMessage(message)
            val sent = webSocket?.send(messageJson) ?: false

            ViewUtils.gson.toJson(message, WebSocketMessage::class.java)

            sent
        } catch (e: Exception) {
            e.message
            false
        }
    }

    /**
     * 初始化WebSocket管理器
     */
    fun init(context: Context) {
        if (initialized) {
            return
        }

        // 初始化OkHttp（超时均为 30 秒）
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // 初始化调度器
        scheduledExecutorService = Executors.newScheduledThreadPool(1)
        // Reading the lazy properties creates both executors here, before initialized is
        // published.
        deviceMessageExecutor
        aiTranslateMessageExecutor
        initialized = true
    }

    /**
     * 连接WebSocket
     */
    fun connect(
        baseUrl: String,
        callback: WebSocketCallback,
        imei: String,
        userId: String
    ) {

        // okHttpClient is lateinit, so this throws unless init has run. Each connect makes a new
        // listener around the given callback.
        this.webSocketListener = createWebSocketListener(callback)

        // 保存参数
        this.imei = imei
        this.userId = userId
        this.wsBaseUrl = baseUrl

        // 构建请求
        val request = Request.Builder()
            .url(WebSocketUtil.buildWebSocketUrl(baseUrl, imei, userId))
            .build()

        val wsUrl = WebSocketUtil.buildWebSocketUrl(baseUrl, imei, userId)

        // 创建WebSocket连接
        webSocket = okHttpClient.newWebSocket(request, webSocketListener!!)
    }

    /**
     * 创建 WebSocket Listener
     */
    private fun createWebSocketListener(callback: WebSocketCallback): WebSocketListener {
        return WebSocketListenerImpl(callback)
    }

    /**
     * WebSocket Listener 实现类
     */
    private class WebSocketListenerImpl(private val callback: WebSocketCallback) : WebSocketListener() {

        /**
         * resetReconnect runs first because it replaces the scheduler; the heartbeat is then
         * scheduled on the new one. It can block this OkHttp thread for up to one second.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // 连接成功，重置重连计数
            resetReconnect()

            // 通知连接成功
            callback.onConnected()

            // 启动心跳
            startHeartbeat()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // 通知收到消息
            dispatchDeviceMessage { handleDeviceMessage(text) }
        }

        /**
         * Runs on the device executor; ping and pong frames are swallowed, and everything else
         * reaches onMessageReceived on that thread.
         */
        private fun handleDeviceMessage(text: String) {
            // 解析消息
            val message = WebSocketUtil.deserializeMessage(text)

            // 处理 Ping 消息
            if (message.isPingMessage()) {
                // 收到Ping消息，无需回复
                return
            }

            // 处理Pong消息
            if (message.isPongMessage()) {
                // 收到Pong消息，无需处理
                return
            }

            // 通知业务层
            callback.onMessageReceived(message)
        }

        /**
         * Remembers which socket onClosing already reported, so onClosed does not report the same
         * socket a second time.
         */
        private var closingNotifiedSocket: WebSocket? = null

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // 通知连接关闭
            closingNotifiedSocket = webSocket
            callback.onConnectionClosed(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // 通知连接关闭
            if (closingNotifiedSocket !== webSocket) {
                callback.onConnectionClosed(code, reason)
            }

            // 停止心跳
            stopHeartbeat()

            // 尝试重连
            if (webSocket === WebSocketManager.webSocket) {
                // Only the current socket reconnects. This runs after stopHeartbeat, so the task
                // lands on the freshly created scheduler rather than the one just shut down.
                handleReconnect()
            }
        }

        override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
            // 通知连接失败
            callback.onConnectionFailed(throwable)

            // 停止心跳（不管重连是否成功，都先停止心跳，等待重连或手动重新连接）
            stopHeartbeat()

            // 尝试重连
            if (webSocket === WebSocketManager.webSocket) {
                // Same ordering as in onClosed: heartbeat stopped first, then a reconnect for the
                // current socket only.
                handleReconnect()
            }
        }
    }

    /**
     * 重新连接WebSocket（使用保存的参数）
     */
    @JvmStatic
    fun reconnectWebSocket() {
        // Runs on the scheduler thread and reuses the saved listener. isReconnecting is cleared
        // right after newWebSocket returns, before the outcome is known, so a failure of this new
        // socket can schedule the next attempt.
        try {
            // 使用保存的参数重新连接
            val request = Request.Builder()
                .url(WebSocketUtil.buildWebSocketUrl(wsBaseUrl!!, imei!!, userId!!))
                .build()

            // 使用保存的Listener创建WebSocket连接
            webSocket = okHttpClient.newWebSocket(request, webSocketListener!!)

        } catch (e: Exception) {
            e.message
            handleReconnect()
        } finally {
            isReconnecting = false
        }
    }

    /**
     * 处理重连
     */
    internal fun handleReconnect() {
        // Example: after a fifth unsuccessful attempt, reconnectCount is 5 and nothing more is
        // scheduled until a successful open or disconnect calls resetReconnect. When the scheduler
        // is shut down, the attempt is skipped without being counted.
        if (isReconnecting) {
            return
        }

        if (reconnectCount < maxReconnectCount && wsBaseUrl != null) {
            // 检查调度器是否已关闭
            if (scheduledExecutorService.isShutdown) {
                return
            }

            isReconnecting = true
            reconnectCount++
            scheduledExecutorService.schedule(
                ReconnectRunnable(),
                reconnectDelay,
                TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * 重连Runnable
     */
    private class ReconnectRunnable : Runnable {
        override fun run() {
            reconnectWebSocket()
        }
    }

    /**
     * 重置重连状态，并重建调度器
     */
    internal fun resetReconnect() {
        // Blocks the caller for up to one second while the old scheduler drains; the finally block
        // makes sure a new scheduler exists even if shutdown throws.
        reconnectCount = 0
        isReconnecting = false
        try {
            scheduledExecutorService.shutdown()
            if (!scheduledExecutorService.awaitTermination(1, TimeUnit.SECONDS)) {
                scheduledExecutorService.shutdownNow()
            }
        } catch (e: Exception) {
            e.message
        } finally {
            scheduledExecutorService = Executors.newScheduledThreadPool(1)
        }
    }

    /**
     * 断开WebSocket连接
     */
    fun disconnect() {
        // Nulling the field before the close completes makes the listener skip reconnecting for
        // this socket.
        webSocket?.close(1000, "Normal closure")
        webSocket = null

        // 停止心跳
        stopHeartbeat()

        // 重置重连状态
        resetReconnect()
    }

    /**
     * 主动询问是否已连接
     */
    fun isConnected(): Boolean {
        // Reports only that a socket object exists: connect and reconnect set the field, and only
        // disconnect clears it.
        return webSocket != null
    }

    /**
     * 启动心跳
     */
    internal fun startHeartbeat() {
        // The first tick runs after heartbeatInterval (10000 ms by default), and each tick
        // schedules the next.
        if (isHeartbeatRunning) {
            return
        }

        isHeartbeatRunning = true

        // 创建心跳Runnable
        heartbeatRunnable = HeartbeatRunnable()

        // 使用调度器发送心跳
        try {
            if (!scheduledExecutorService.isShutdown) {
                scheduledExecutorService.schedule(heartbeatRunnable!!, heartbeatInterval, TimeUnit.MILLISECONDS)
            }
        } catch (e: Exception) {
            e.message
            // A scheduling failure clears the flag, so a later startHeartbeat can try again.
            isHeartbeatRunning = false
        }
    }

    /**
     * 心跳Runnable
     */
    private class HeartbeatRunnable : Runnable {
        override fun run() {
            sendHeartbeatTick()
        }
    }

    /**
     * Reposts itself on the main handler every 10 s, and stops without reposting once the flag
     * drops or the socket is gone.
     */
    private class AiTranslateHeartbeatRunnable : Runnable {
        override fun run() {
            if (!aiTranslateHeartbeatRunning || aiTranslateWebSocket == null) return

            sendAiTranslatePing()
            mainHandler.postDelayed(this, AI_TRANSLATE_HEARTBEAT_INTERVAL_MS)
        }
    }

    /**
     * 发送心跳
     */
    @JvmStatic
    fun sendHeartbeatTick() {
        // A ping is sent only when imei is set, but the next tick is scheduled either way; a new
        // interval from setHeartbeatInterval applies from the next reschedule.
        try {
            // 检查是否正在运行
            if (!isHeartbeatRunning) {
                return
            }

            // 发送Ping消息
            imei?.let { imeiValue ->
                val pingData = PingData(imeiValue, userId)
                val pingMessage = PingMessage(WebSocketUtil.generateUUID(), pingData)
                sendMessage(pingMessage)
            }

            // 继续调度下一次心跳
            if (isHeartbeatRunning && !scheduledExecutorService.isShutdown) {
                scheduledExecutorService.schedule(heartbeatRunnable!!, heartbeatInterval, TimeUnit.MILLISECONDS)
            }
        } catch (e: Exception) {
            e.message
            isHeartbeatRunning = false
        }
    }

    /**
     * 停止心跳
     */
    internal fun stopHeartbeat() {
        // Shutting the scheduler down drops the delayed tick. Because reconnect tasks share it, a
        // reconnect still waiting after the one-second wait is cancelled too.
        isHeartbeatRunning = false

        // 取消待执行的心跳任务
        if (heartbeatRunnable != null) {
            try {
                // 关闭当前调度器
                scheduledExecutorService.shutdown()
                if (!scheduledExecutorService.awaitTermination(1, TimeUnit.SECONDS)) {
                    scheduledExecutorService.shutdownNow()
                }
            } catch (e: Exception) {
                "stopHeartbeat shutdown error: ${e.message}"
            } finally {
                // 确保创建新的调度器，供重连使用
                scheduledExecutorService = Executors.newScheduledThreadPool(1)
            }
        }
        heartbeatRunnable = null
    }

    /**
     * 设置心跳间隔
     */
    fun setHeartbeatInterval(heartbeatInterval: Long) {
        // Affects heartbeat ticks scheduled after this call, not one already pending.
        this.heartbeatInterval = heartbeatInterval
    }

    /**
     * 在主线程执行任务
     */
    internal fun runOnMainThread(task: () -> Unit) {
        // 如果当前就在主线程，直接执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the task runs inline, so callbacks fire synchronously; from other
            // threads tasks are posted and run in posting order.
            task()
        } else {
            // 使用Handler在主线程执行
            mainHandler.post(TaskRunnable(task))
        }
    }

    /**
     * 任务Runnable
     */
    private class TaskRunnable(private val task: () -> Unit) : Runnable {
        override fun run() {
            task()
        }
    }
}
