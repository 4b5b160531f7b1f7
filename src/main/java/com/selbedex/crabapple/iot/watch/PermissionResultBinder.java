package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultBinder implements Consumer, f.a_2 {
    public final Object target;

    public PermissionResultBinder(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The activity result is expected to be a Boolean; other payloads fail the cast.
        Boolean result = (Boolean) value;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        // The fragment and the Boolean go to C as a p9.m_2.
        invisibleFragment.C(new p9.m_2(invisibleFragment, result));
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForPermissionResultBinder((Function1) this.target, value);
    }
}
