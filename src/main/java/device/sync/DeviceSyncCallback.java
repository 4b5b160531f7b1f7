/*
 * Start, per-step result and completion events, given to DeviceSdkAdapter.startScan.
 */
package device.sync;

public interface DeviceSyncCallback {
    void onStart();
    void onSyncComplete();
    void onSyncResult(int currentStep, String elapsedMs, String result);
}
