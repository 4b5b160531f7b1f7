package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.scan.ScanActivity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;
import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * target is a ScanActivity for scan results and a Function1 for accept. The matching method must
 * be used for each.
 */
public final class ScanResultCallback implements Consumer, OnResultCallback {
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
}
