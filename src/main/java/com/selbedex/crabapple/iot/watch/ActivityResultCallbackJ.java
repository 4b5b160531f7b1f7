package com.selbedex.crabapple.iot.watch;

import androidx.activity.result.ActivityResult;

import com.permissionx.guolindev.request.InvisibleFragment;

import rc.d_2;

public final class ActivityResultCallbackJ implements d_2, f.a_2 {
    public final Object target;

    public ActivityResultCallbackJ(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The ActivityResult is cast but never read; only the fragment goes into p9.r_2.
        ActivityResult activityResult = (ActivityResult) value;
        int ignored = InvisibleFragment.P;
        ee.n_2.g(invisibleFragment, "this$0");
        invisibleFragment.C(new p9.r_2(invisibleFragment));
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForActivityResultCallback((de.l_2) this.target, value);
    }
}
