package ai.session

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The speech-recognition channel: JSON messages over one [WebSocketClient], stamped with the
 * session id once the server has given one, and a ping every 10 seconds while running.
 */
class AsrChannel(private val listener: WebSocketClient.Listener) {

    @JvmField
    @Volatile
    var running = false

    @JvmField
    var sessionId: String? = null

    @JvmField
    val gson = Gson()

    @JvmField
    var clientSession: WebSocketClient? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private val heartbeatTask = HeartbeatTask(this)

    fun open(url: String) {
        close()
        clientSession = WebSocketClient(listener).also { it.connect(url) }
        running = true
        handler.postDelayed(heartbeatTask, HEARTBEAT_MS)
    }

    /** Returns false when there is no socket or OkHttp refuses the frame; label names it in logs. */
    fun send(message: JsonObject, label: String): Boolean {
        val id = sessionId
        if (id != null && !message.has("sessionId")) {
            message.addProperty("sessionId", id)
        }
        return clientSession?.send(gson.toJson(message)) ?: false
    }

    fun close() {
        running = false
        handler.removeCallbacks(heartbeatTask)
        clientSession?.close()
        clientSession = null
    }

    companion object {
        private const val HEARTBEAT_MS = 10000L
    }
}
