/*
 * Runnable whose each run asks WebSocketManager to reconnect the socket.
 */
package com.selbedex.crabapple.network;

public final class ReconnectRunnable implements Runnable {
    @Override
    public void run() {
        WebSocketManager.reconnectWebSocket();
    }
}
