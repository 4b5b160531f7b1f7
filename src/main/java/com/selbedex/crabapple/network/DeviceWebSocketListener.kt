/*
 * Bridges a device WebSocket to a WebSocketCallback, and every callback call goes through
 * WebSocketManager.runOnMainThread. On open, it resets reconnect state and starts the heartbeat. A
 * "pong" text frame is swallowed, and other frames are deserialized inside dispatchDeviceMessage
 * before onMessageReceived is called. Closing stops the heartbeat and answers with close code
 * 1000. Failure reports the throwable, stops the heartbeat and calls handleReconnect, while a
 * normal onClosed only reports onConnectionClosed and starts no reconnect.
 */
package com.selbedex.crabapple.network

import android.util.Log
import app.ui.ViewUtils
import com.selbedex.crabapple.network.model.WebSocketMessage
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * WebSocket连接监听器
 */
class DeviceWebSocketListener(private val callback: WebSocketManager.WebSocketCallback) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        WebSocketManager.runOnMainThread { callback.onConnected() }
        // 重置重连相关状态
        WebSocketManager.resetReconnect()
        // 开始心跳机制
        WebSocketManager.startHeartbeat()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // 心跳pong响应不需要分发到callback
        if (text == "pong") return
        // 在子线程中处理消息反序列化
        WebSocketManager.dispatchDeviceMessage {
            // Any deserialization failure is logged and the message dropped; the callback is never
            // called for it.
            try {
                val message = WebSocketUtil.deserializeMessage(text)
                ViewUtils.gson.toJson(message, WebSocketMessage::class.java)
                WebSocketManager.runOnMainThread { callback.onMessageReceived(message) }
            } catch (e: Exception) {
                Log.e("DeviceWebSocketListener", "Failed to deserialize text message", e)
            }
        }
    }

    // 重写二进制消息接收方法
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)

        // 在子线程中执行数据解析
        val text = bytes.utf8()
        // Unlike the text path, there is no "pong" check here, so every decoded binary frame goes
        // to deserialization and a failure is only logged.
        WebSocketManager.dispatchDeviceMessage {
            try {
                val message = WebSocketUtil.deserializeMessage(text)
                WebSocketManager.runOnMainThread { callback.onMessageReceived(message) }
            } catch (e: Exception) {
                Log.e("DeviceWebSocketListener", "Failed to deserialize binary message", e)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        WebSocketManager.stopHeartbeat()
        // 主动关闭连接
        try {
            // Code 1000 is a normal closure and answers the peer's close frame; any exception
            // thrown by close is ignored.
            webSocket.close(1000, null)
        } catch (e: Exception) {
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        WebSocketManager.runOnMainThread { callback.onConnectionClosed(code, reason) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // The failure is reported before the heartbeat is stopped and the reconnect is requested;
        // the throwable itself is not logged here.
        WebSocketManager.runOnMainThread { callback.onConnectionFailed(t) }
        // 连接失败时停止心跳并尝试重连
        WebSocketManager.stopHeartbeat()
        WebSocketManager.handleReconnect()
    }
}
