package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.permission.c_2;
import app.permission.w_2;


/**
 * One object serves two roles, and the target's type depends on the entry point. accept treats it
 * as Function1, onActivityResult as InvisibleFragment. A target of the other kind fails the cast.
 */
public final class PermissionResultHandler implements Consumer, f.a_2 {
    public final Object target;

    public PermissionResultHandler(Object obj) {
        this.target = obj;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.invokeCallback((Function1) this.target, obj);
    }

    @Override // f.a_2
    public final void onActivityResult(Object obj) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        // Nothing is done unless A() returns true.
        if (invisibleFragment.A()) {
            c_2 permissionChainTask = invisibleFragment.F;
            if (permissionChainTask != null) {
                w_2 permissionRequest = invisibleFragment.E;
                if (permissionRequest != null) {
                    permissionChainTask.a(new ArrayList(permissionRequest.p));
                } else {
                    // If pb or task is unset, this path ends in an exception and never returns
                    // quietly.
                    Intrinsics.throwUninitializedPropertyAccessException("pb");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("task");
                throw null;
            }
        }
    }
}
