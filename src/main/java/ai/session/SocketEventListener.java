package ai.session;

import ff.g0_2;
import ff.l0_2;
import ff.m0_2;
import tf.j_2;

/**
 * Forwards socket events to the client, ignoring any from a socket other than client.socket, so a
 * replaced connection never reaches the listener.
 */
public final class SocketEventListener extends m0_2 {
    public final WebSocketClient client;

    public SocketEventListener(WebSocketClient webSocketClient) {
        this.client = webSocketClient;
    }

    @Override
    public final void onOpen(l0_2 webSocket, g0_2 response) {
        rf.d_2 socket = this.client.socket;
    }

    @Override
    public final void onMessage(l0_2 webSocket, String text) {
        WebSocketClient webSocketClient = this.client;
        // Ignore events from a socket that is no longer the current one
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // Text that tryHandle does not consume goes to dispatchMessage.
        if (!WebSocketClient.tryHandle(webSocketClient, text)) {
            WebSocketClient.dispatchMessage(webSocketClient, text);
        }
    }

    @Override
    public final void onClosing(l0_2 webSocket, int code, String reason) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // Cleanup comes first, then the close is answered with 1000 (normal closure); a failure
        // while answering is ignored.
        webSocketClient.cleanup();
        try {
            webSocket.d(1000, null);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onClosed(l0_2 webSocket, int code, String reason) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        webSocketClient.cleanup();
        // onDisconnected is reported only for the current socket, and only after cleanup.
        webSocketClient.listener.onDisconnected(code, reason);
    }

    @Override
    public final void onFailure(l0_2 webSocket, Throwable t, g0_2 response) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        webSocketClient.cleanup();
        String message = t.getMessage();
        StringBuilder sb = new StringBuilder();
        String message2 = t.getMessage();
        // A throwable without a message gets a fallback; response.e is appended in parentheses
        // only when a response exists.
        if (message2 == null) {
            message2 = "WebSocket 连接失败";
        }
        sb.append(message2);
        if (response != null) {
            sb.append(" (HTTP " + response.e + ')');
        }
        String string = sb.toString();
        webSocketClient.listener.onError(string);
    }

    @Override
    public final void onMessage(l0_2 webSocket, j_2 bytes) {
        WebSocketClient webSocketClient = this.client;
        if (webSocket != webSocketClient.socket) {
            return;
        }
        // Binary frames become text through bytes.k() and then take the same path as text frames.
        String text = bytes.k();
        if (!WebSocketClient.tryHandle(webSocketClient, text)) {
            WebSocketClient.dispatchMessage(webSocketClient, text);
        }
    }
}
