package com.obdevex.aizo.ble.callback;

/**
 * Told each time a device starts a reconnect attempt.
 */
public interface ReconnectCallback {
    void reconnect();
}
