/*
 * Listener for connection events: connect, errors with a code, incoming data per UUID, disconnect,
 * and write results.
 */
package com.obdevex.aizo.ble.callback;

import java.util.UUID;

public interface ConnectCallback {
    void connect();

    void connectError(Throwable throwable, int code);

    void deviceSendData(UUID uuid, byte[] data);

    void disconnect();

    void onCharacteristicWrite(UUID uuid, boolean state);
}
