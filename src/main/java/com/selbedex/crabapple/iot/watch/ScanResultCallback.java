package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.scan.ScanActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * target is a ScanActivity for scan results, an AddBluetoothDeviceActivity for its device scan and
 * a Function1 for accept. The matching method must be used for each.
 */
public final class ScanResultCallback implements Consumer, OnResultCallback, device.sync.DeviceSyncCallback {
    public final Object target;

    public ScanResultCallback(Object target) {
        this.target = target;
    }

    // (The R8-merged activity-result body of PermissionX's InvisibleFragment, which reads that
    // library's own internals, is not kept; the library runs its own copy.)

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForScanResultCallback((Function1) this.target, value);
    }

    @Override // com.huawei.hms.hmsscankit.OnResultCallback
    public final void onResult(HmsScan[] scans) {
        ScanActivity scanActivity = (ScanActivity) this.target;
        Intrinsics.checkNotNullParameter(scanActivity, "this$0");
        // scans is passed to Intrinsics.checkNotNull before it reaches handleScanResult.
        Intrinsics.checkNotNull(scans);
        scanActivity.handleScanResult(scans);
    }

    // The BLE scan of AddBluetoothDeviceActivity (target is that activity).
    @Override // device.sync.DeviceSyncCallback
    public final void onStart() {
    }

    /** A found device joins the list once, by address. */
    @Override // device.sync.DeviceSyncCallback
    public final void onSyncResult(int rssi, String name, String address) {
        com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity activity =
                (com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity) this.target;
        activity.runOnUiThread(() -> {
            for (com.selbedex.crabapple.iot.model.BluetoothScanItem item : activity.deviceAdapter.getData()) {
                if (item.getAddress().equals(address)) {
                    return;
                }
            }
            activity.deviceAdapter.addData(new com.selbedex.crabapple.iot.model.BluetoothScanItem(
                    name != null ? name : "", address, rssi));
        });
    }

    /** The scan ended: the finished-scan state is shown. */
    @Override // device.sync.DeviceSyncCallback
    public final void onSyncComplete() {
        com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity activity =
                (com.selbedex.crabapple.iot.activity.AddBluetoothDeviceActivity) this.target;
        activity.runOnUiThread(new app.ui.handlers.UiTaskRunnable(0, activity));
    }
}
