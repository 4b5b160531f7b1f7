package com.selbedex.crabapple.iot.watch;

import com.permissionx.guolindev.request.InvisibleFragment;

import rc.d_2;

public final class PermissionResultBinder implements d_2, f.a_2 {
    public final Object target;

    public PermissionResultBinder(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The activity result is expected to be a Boolean; other payloads fail the cast.
        Boolean result = (Boolean) value;
        int ignored = InvisibleFragment.P;
        ee.n_2.g(invisibleFragment, "this$0");
        // The fragment and the Boolean go to C as a p9.m_2.
        invisibleFragment.C(new p9.m_2(invisibleFragment, result));
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForPermissionResultBinder((de.l_2) this.target, value);
    }
}
