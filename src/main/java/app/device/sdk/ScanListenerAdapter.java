package app.device.sdk;

import app.sync.SyncEventListener;
import app.ui.handlers.SyncResultHandler;

import device.sync.DeviceSyncCallback;

public final class ScanListenerAdapter implements SyncEventListener {
    public final DeviceSyncCallback listener;

    public ScanListenerAdapter(SyncResultHandler syncResultHandler) {
        this.listener = syncResultHandler;
    }

    @Override
    public void onStart() {
        this.listener.onStart();
    }

    @Override
    public void onSyncResult(int progress, String message, String address) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        this.listener.onSyncResult(progress, message, address);
    }

    @Override
    public void onSyncComplete() {
        this.listener.onSyncComplete();
    }
}
