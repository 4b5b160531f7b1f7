package com.selbedex.crabapple.iot.watch;

import androidx.activity.result.ActivityResult;

import com.permissionx.guolindev.request.InvisibleFragment;

import app.permission.s_2;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultBinder implements Consumer, f.a_2 {
    public final Object target;

    public ActivityResultBinder(Object target) {
        this.target = target;
    }

    @Override // f.a_2
    public final void onActivityResult(Object value) {
        InvisibleFragment invisibleFragment = (InvisibleFragment) this.target;
        // The ActivityResult is cast but never read; only the fragment goes into s_2.
        ActivityResult activityResult = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(invisibleFragment, "this$0");
        // Follow-up work goes to C as an s_2 built from the fragment.
        invisibleFragment.C(new s_2(invisibleFragment));
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForActivityResultBinder((Function1) this.target, value);
    }
}
