/*
 * Relays OkHttp events for the translation socket into shared state on WebSocketManager. On open,
 * it notifies the callback on the main thread with the pending session id, starts the heartbeat
 * and schedules the init send. Text and binary frames that are not heartbeats are handed to
 * dispatchAiTranslateMessage, which runs handleAiTranslateMessage. Close and failure both stop the
 * heartbeat and clear aiTranslateInitReady, and failure also drops the stored socket reference.
 */
package com.selbedex.crabapple.network

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class AiTranslateWebSocketListener(private val isReconnect: Boolean) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            WebSocketManager.runOnMainThread {
                WebSocketManager.aiTranslateCallback?.onConnected(WebSocketManager.aiTranslatePendingSessionId)
            }
            
            WebSocketManager.startAiTranslateHeartbeat()
            // The label is "reconnect" only when this listener was built with isReconnect true;
            // otherwise it is "onOpen".
            WebSocketManager.scheduleAiTranslateInitSend(if (isReconnect) "reconnect" else "onOpen")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
           
            // Heartbeat frames are dropped before they reach the message handler.
            if (WebSocketManager.isAiTranslateHeartbeatMessage(text)) {
                return
            }
            WebSocketManager.dispatchAiTranslateMessage { WebSocketManager.handleAiTranslateMessage(text) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Binary frames are decoded as UTF-8 and from then on are handled exactly like text
            // frames.
            val text = bytes.utf8()
            if (WebSocketManager.isAiTranslateHeartbeatMessage(text)) {
                return
            }
            WebSocketManager.dispatchAiTranslateMessage { WebSocketManager.handleAiTranslateMessage(text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            WebSocketManager.stopAiTranslateHeartbeat()
            try {
                webSocket.close(1000, null)
            } catch (_: Exception) {
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            WebSocketManager.aiTranslateInitReady = false
            WebSocketManager.stopAiTranslateHeartbeat()
            WebSocketManager.runOnMainThread { WebSocketManager.aiTranslateCallback?.onDisconnected(code, reason) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            WebSocketManager.aiTranslateWebSocket = null
            WebSocketManager.stopAiTranslateHeartbeat()
            WebSocketManager.aiTranslateInitReady = false
            // The callback gets a fixed message, and neither the throwable nor the response is
            // passed on.
            WebSocketManager.runOnMainThread { WebSocketManager.aiTranslateCallback?.onError("网络异常") }
        }
    }
