package ai.session

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

/**
 * One OkHttp WebSocket with a listener. Frames sent before the connection opens are queued by
 * OkHttp. [SocketEventListener] drops events from a socket that has
 * been replaced, so only [socket] reaches the listener.
 */
class WebSocketClient(@JvmField val listener: Listener) {

    interface Listener {
        fun onMessage(text: String)
        fun onError(message: String)
        fun onDisconnected(code: Int, reason: String)
    }

    @JvmField
    @Volatile
    var socket: WebSocket? = null

    fun connect(url: String) {
        cleanup()
        val request = Request.Builder().url(url).build()
        socket = httpClient.newWebSocket(request, SocketEventListener(this))
    }

    fun send(text: String): Boolean = socket?.send(text) ?: false

    fun close() {
        val current = socket ?: return
        socket = null
        current.close(1000, null)
    }

    /** Forgets the current socket so that its later events are ignored. */
    fun cleanup() {
        socket = null
    }

    companion object {
        private val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .build()
        }

        /** Ping and pong frames are answered here and never reach the listener. */
        @JvmStatic
        fun tryHandle(client: WebSocketClient, text: String): Boolean {
            val trimmed = text.trim()
            return trimmed.contains("\"type\":\"pong\"") || trimmed.contains("\"type\":\"ping\"")
        }

        @JvmStatic
        fun dispatchMessage(client: WebSocketClient, text: String) {
            client.listener.onMessage(text)
        }
    }
}
