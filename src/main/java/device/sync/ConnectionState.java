package device.sync;

/**
 * Connection state of a ring or watch, as handed to DeviceDataListener. Callers switch on the
 * ordinal: 0 disconnected, 1 connecting, 2 connected.
 */
public enum ConnectionState {
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    STATE_CONNECTED
}
