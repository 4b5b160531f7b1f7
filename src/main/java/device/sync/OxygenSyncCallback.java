package device.sync;

/**
 * Callback interface for oxygen synchronization lifecycle events.
 */
public interface OxygenSyncCallback {
    /**
     * Called for each oxygen reading, separately from the sync status callbacks.
     */
    void onOxygenData(OxygenReading data);
    void onOxygenSyncFail();
    void onOxygenSyncing();
}
