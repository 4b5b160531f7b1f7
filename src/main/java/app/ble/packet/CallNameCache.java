package app.ble.packet;

import java.util.List;

// Collects the device's replies to an app-notify text sent in sections.
public final class CallNameCache {

    public static CallNameCache instance;

    public List responseList;

    public static synchronized CallNameCache getInstance() {
        if (instance == null) {
            instance = new CallNameCache();
        }
        return instance;
    }
}
