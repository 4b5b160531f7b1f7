/*
 * A pass-through scan callback that forwards start, each result and completion to the wrapped
 * DeviceSyncCallback unchanged.
 */
package app.device.sdk;

import device.sync.DeviceSyncCallback;


public final class ScanListenerAdapter implements DeviceSyncCallback {
    public final DeviceSyncCallback listener;

    public ScanListenerAdapter(DeviceSyncCallback syncResultHandler) {
        this.listener = syncResultHandler;
    }

    @Override
    public void onStart() {
        this.listener.onStart();
    }

    @Override
    public void onSyncResult(int progress, String message, String address) {
        // A null address throws here, so such results never reach the wrapped listener.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        this.listener.onSyncResult(progress, message, address);
    }

    @Override
    public void onSyncComplete() {
        this.listener.onSyncComplete();
    }
}
