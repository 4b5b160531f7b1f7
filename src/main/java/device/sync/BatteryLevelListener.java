package device.sync;

/**
 * Hears the battery level of the device, reported by the SDK adapters when it changes or is queried.
 */
public interface BatteryLevelListener {
    void onBatteryLevel(int level);
}
