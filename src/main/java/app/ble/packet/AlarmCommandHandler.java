package app.ble.packet;

import java.util.List;

// Collects the device's replies to a sports-title text sent in sections.
public final class AlarmCommandHandler {

    public static AlarmCommandHandler instance;

    public List responseList;
}
