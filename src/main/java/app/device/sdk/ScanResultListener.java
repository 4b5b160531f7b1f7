/*
 * Relays UTE SDK scan callbacks to a DeviceSyncCallback. Each scanned device with a known address
 * is passed on with its RSSI and name, and scan completion is reported as onSyncComplete without
 * looking at the device list.
 */
package app.device.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;
import device.sync.DeviceSyncCallback;

import java.util.List;

public final class ScanResultListener implements UteScanCallback {

    public final DeviceSyncCallback listener;

    public ScanResultListener(DeviceSyncCallback syncResultHandler) {
        this.listener = syncResultHandler;
    }

    @Override // com.yc.utesdk.scan.UteScanCallback
    public final void onScanComplete(List<UteScanDevice> devices) {
        this.listener.onSyncComplete();
    }

    @Override // com.yc.utesdk.scan.UteScanCallback
    @SuppressLint({"MissingPermission"})
    public final void onScanning(UteScanDevice result) {
        String address = null;
        BluetoothDevice device;
        String name;
        if (result != null && (device = result.getDevice()) != null) {
            name = device.getName();
        } else {
            name = null;
        }
        if (result != null) {
            BluetoothDevice device2 = result.getDevice();
            if (device2 != null) {
                address = device2.getAddress();
            }
        }
        int rssi = result != null ? result.getRssi() : 0;
        // Results without an address are dropped, which includes a null result; the name passed on
        // may still be null.
        if (address != null) {
            this.listener.onSyncResult(rssi, name, address);
        }
    }
}
