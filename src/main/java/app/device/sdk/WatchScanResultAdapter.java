/*
 * Adapts wristband scan events to the app's scan callback. Each device is reported at most once
 * per address set, and a scan error is turned into completion.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.watch.WatchScanListener;

import com.htsmart.wristband2.scanner.ScanDevice;

import device.sync.DeviceSyncCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public final class WatchScanResultAdapter implements WatchScanListener {
    public final DeviceSyncCallback callback;
    /**
     * The caller supplies this set and so decides the dedup scope. If the same set is reused
     * across scans, devices seen earlier stay hidden.
     */
    public final Set<String> seenAddresses;

    public WatchScanResultAdapter(DeviceSyncCallback syncResultHandler, LinkedHashSet linkedHashSet) {
        this.callback = syncResultHandler;
        this.seenAddresses = linkedHashSet;
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }

    @Override
    public void onDeviceFound(ScanDevice result) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        ScanDevice deviceInfo = result;
        String address = deviceInfo.address;
        // Devices without an address are dropped. add returns false for an address already in the
        // set, so a device found again is skipped. For a new device, rssi fills the progress slot
        // and the name fills the message slot.
        if (address == null || !this.seenAddresses.add(address)) {
            return;
        }
        String deviceName = deviceInfo.name;
        this.callback.onSyncResult(result.rssi, deviceName, address);
    }

    @Override
    public void onError(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        this.callback.onSyncComplete();
    }
}
