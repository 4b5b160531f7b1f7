package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.scan.ScanActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * target is an InvisibleFragment for activity results, a ScanActivity for scan results and a
 * Function1 for accept. The matching method must be used for each.
 */
public final class ScanResultCallback implements Consumer, OnResultCallback, f.a_2, device.sync.DeviceSyncCallback {
    public final Object target;

    public ScanResultCallback(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The activity result is expected to be a Boolean.
        Boolean result = (Boolean) value;
        int ignored = InvisibleFragment.P;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        // The fragment and the Boolean go to C as a p9.l_2.
        invisibleFragment.C(new p9.l_2(invisibleFragment, result));
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForScanResultCallback((Function1) this.target, value);
    }

    @Override // com.huawei.hms.hmsscankit.OnResultCallback
    public final void onResult(HmsScan[] scans) {
        ScanActivity scanActivity = (ScanActivity) this.target;
        Intrinsics.checkNotNullParameter(scanActivity, "this$0");
        // scans is passed to Intrinsics.checkNotNull before it reaches handleScanResults.
        Intrinsics.checkNotNull(scans);
        scanActivity.handleScanResults(scans);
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
