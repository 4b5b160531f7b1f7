package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.Map;

import app.permission.p_2;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements Consumer, f.a_2 {
    public final Object target;

    public PermissionResultCallback(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        // target must be the InvisibleFragment that registered this callback.
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The result arrives untyped and is cast to a Map; any other payload throws
        // ClassCastException.
        Map map = (Map) value;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        // Handling is handed to C as a p_2 built from the fragment and the map.
        invisibleFragment.C(new p_2(invisibleFragment, map));
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForPermissionResultCallback((Function1) this.target, value);
    }
}
