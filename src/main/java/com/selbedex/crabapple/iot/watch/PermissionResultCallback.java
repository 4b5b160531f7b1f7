package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.Map;


import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements Consumer {
    // (The R8-merged f.a_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public PermissionResultCallback(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForPermissionResultCallback((Function1) this.target, value);
    }
}
