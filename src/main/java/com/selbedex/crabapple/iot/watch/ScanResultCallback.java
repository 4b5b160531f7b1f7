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
public final class ScanResultCallback implements Consumer, OnResultCallback, f.a_2 {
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
        int ignored = ScanActivity.CLASS_INIT_MARKER;
        Intrinsics.checkNotNullParameter(scanActivity, "this$0");
        // scans is passed to Intrinsics.checkNotNull before it reaches handleScanResults.
        Intrinsics.checkNotNull(scans);
        scanActivity.handleScanResults(scans);
    }
}
