package app.ble.packet;

import java.util.List;

// Collects the device's replies to a remind text sent in sections.
public final class RemindMessageCache {

    public static RemindMessageCache instance;

    public List responseList;
}
