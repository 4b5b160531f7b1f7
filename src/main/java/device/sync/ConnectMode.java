package device.sync;

/** What ConnectAction does with a device that is not connected, by declaration order. */
public enum ConnectMode {
    CONNECT,
    DISCONNECT,
    REMOVE
}
