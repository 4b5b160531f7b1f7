package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;



/**
 * One object serves two roles, and the target's type depends on the entry point. accept treats it
 * as Function1, onActivityResult as InvisibleFragment. A target of the other kind fails the cast.
 */
public final class PermissionResultHandler implements Consumer {
    // (The R8-merged f.a_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public PermissionResultHandler(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.invokeCallback((Function1) this.target, obj);
    }

}
