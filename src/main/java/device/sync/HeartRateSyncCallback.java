package device.sync;

/**
 * Callback interface for heart rate synchronization lifecycle events.
 */
public interface HeartRateSyncCallback {
    /**
     * Called for each heart-rate reading, separately from the sync status callbacks.
     */
    void onHeartRateData(HeartRateReading data);
    void onHeartRateSyncFail();
    void onHeartRateSyncing();
}
