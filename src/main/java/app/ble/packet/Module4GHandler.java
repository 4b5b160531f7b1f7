package app.ble.packet;

// The 4G module replies (67: the IMEI, the module status) that the dispatcher parses itself.
public final class Module4GHandler {

    public static volatile Module4GHandler instance;
}
