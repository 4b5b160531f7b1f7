package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.ArrayList;

import de.l_2;

import intrinsics.n_2;

import app.permission.c_2;
import app.permission.w_2;

import rc.d_2;

/**
 * One object serves two roles, and the target's type depends on the entry point. accept treats it
 * as l_2, onActivityResult as InvisibleFragment. A target of the other kind fails the cast.
 */
public final class PermissionResultHandler implements d_2, f.a_2 {
    public final Object target;

    public PermissionResultHandler(Object obj) {
        this.target = obj;
    }

    @Override // rc.d_2
    public final void accept(Object obj) {
        WatchSdkManager.invokeCallback((l_2) this.target, obj);
    }

    @Override // f.a_2
    public final void onActivityResult(Object obj) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        int i = InvisibleFragment.P;
        n_2.g(invisibleFragment, "this$0");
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
                    n_2.o("pb");
                    throw null;
                }
            } else {
                n_2.o("task");
                throw null;
            }
        }
    }
}
