package app.util;

import java.util.Locale;

/**
 * Puts a MAC address in the form BluetoothAdapter.checkBluetoothAddress accepts (upper case).
 */
public final class AddressFormatter {
    private AddressFormatter() {
    }

    public static String format(String address) {
        return address == null ? null : address.toUpperCase(Locale.US);
    }
}
