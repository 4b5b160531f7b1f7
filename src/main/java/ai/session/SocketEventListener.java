/*
 * Receives OkHttp WebSocket callbacks for one WebSocketClient and acts only on those from the
 * socket the client currently holds, so events from a replaced socket are dropped. Text and binary
 * frames go to tryHandle first and reach dispatchMessage only when it returns false. Closing,
 * closed and failure events call the client's cleanup; closed and failure then report to the
 * client's listener.
 */
package ai.session;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public final class SocketEventListener extends WebSocketListener {
    public final WebSocketClient client;

    public SocketEventListener(WebSocketClient webSocketClient) {
        this.client = webSocketClient;
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        WebSocket socket = this.client.socket;
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        WebSocketClient webSocketClient = this.client;
        // Ignore events from a socket that is no longer the current one
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // dispatchMessage sees a message only when tryHandle returns false, so no message is
        // handled by both.
        if (!WebSocketClient.tryHandle(webSocketClient, text)) {
            WebSocketClient.dispatchMessage(webSocketClient, text);
        }
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        webSocketClient.cleanup();
        try {
            // Normal-closure code 1000 answers the peer's close after cleanup; an exception from
            // close is swallowed so the callback returns normally.
            webSocket.close(1000, null);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        webSocketClient.cleanup();
        // The listener gets OkHttp's close code and reason unchanged.
        webSocketClient.listener.onDisconnected(code, reason);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // cleanup runs before onError, so the listener hears of the failure only after the client
        // has cleaned up.
        webSocketClient.cleanup();
        String message = t.getMessage();
        StringBuilder sb = new StringBuilder();
        String message2 = t.getMessage();
        // A throwable without a message gets a fallback; response.code() is appended in parentheses
        // only when a response exists.
        if (message2 == null) {
            message2 = "WebSocket 连接失败";
        }
        sb.append(message2);
        // Example: message "timeout" with a 502 response gives "timeout (HTTP 502)".
        if (response != null) {
            sb.append(" (HTTP " + response.code() + ')');
        }
        String string = sb.toString();
        webSocketClient.listener.onError(string);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // Binary frames become text through bytes.utf8() and then take the same path as text frames.
        String text = bytes.utf8();
        if (!WebSocketClient.tryHandle(webSocketClient, text)) {
            WebSocketClient.dispatchMessage(webSocketClient, text);
        }
    }
}
