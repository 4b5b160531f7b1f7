/*
 * Runnable whose each run triggers one WebSocketManager heartbeat tick.
 */
package com.selbedex.crabapple.network;

public final class HeartbeatRunnable implements Runnable {
    @Override
    public void run() {
        WebSocketManager.sendHeartbeatTick();
    }
}
