package app.device.sdk;

import com.selbedex.crabapple.iot.watch.WatchScanListener;

import app.scan.ScanDevice;
import app.scan.ScanResult;
import app.ui.handlers.SyncResultHandler;

import device.sync.DeviceSyncCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public final class WatchScanResultAdapter implements WatchScanListener {
    public final DeviceSyncCallback callback;
    public final Set<String> seenAddresses;

    public WatchScanResultAdapter(SyncResultHandler syncResultHandler, LinkedHashSet linkedHashSet) {
        this.callback = syncResultHandler;
        this.seenAddresses = linkedHashSet;
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }

    @Override
    public void onDeviceFound(ScanResult result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        ScanDevice deviceInfo = result.device;
        String address = deviceInfo.getAddress();
        if (address == null || !this.seenAddresses.add(address)) {
            return;
        }
        String deviceName = deviceInfo.getName();
        this.callback.onSyncResult(result.rssi, deviceName, address);
    }

    @Override
    public void onError(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onSyncComplete();
    }
}
