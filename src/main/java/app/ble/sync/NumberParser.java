package app.ble.sync;

// Parses the digit parts of formatted numbers sent to the device.
public final class NumberParser {

    public static NumberParser instance;

    public static synchronized NumberParser getInstance() {
        if (instance == null) {
            instance = new NumberParser();
        }
        return instance;
    }

    public int parseNumber(String text) {
        return Integer.parseInt(text);
    }
}
