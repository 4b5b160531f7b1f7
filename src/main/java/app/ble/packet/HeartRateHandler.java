package app.ble.packet;

import java.util.List;

// Collects the device's replies to a location text sent in sections.
public final class HeartRateHandler {

    public static HeartRateHandler instance;

    public List responseList;

    public static synchronized HeartRateHandler getInstance() {
        if (instance == null) {
            instance = new HeartRateHandler();
        }
        return instance;
    }
}
