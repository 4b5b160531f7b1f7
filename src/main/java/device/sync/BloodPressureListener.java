package device.sync;

/**
 * Callback interface for blood pressure data related events.
 */
public interface BloodPressureListener {
    /**
     * Called with each blood pressure reading received from the watch.
     */
    void onBloodPressureData(WatchBloodPressureData data);
}
