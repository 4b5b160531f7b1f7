package connection;

/**
 * The BLE link's state as the UTE SDK's writers read it: whether the band is connected and whether a
 * write is still in flight (senders wait while busy). The SDK's GATT callback sets both.
 */
public final class ConnectionState {
    private static ConnectionState instance;

    public volatile boolean connected;
    public volatile boolean busy;

    public static synchronized ConnectionState getInstance() {
        if (instance == null) {
            instance = new ConnectionState();
        }
        return instance;
    }
}
