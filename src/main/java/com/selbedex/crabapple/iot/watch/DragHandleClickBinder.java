package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * target must be a BottomSheetDragHandleView for a(View) and a Function1 for accept.
 */
public final class DragHandleClickBinder implements Consumer {
    // (The R8-merged n0.b0_2 body, which belongs to a library's own internals, is
    // not kept; the library runs its own copy.)
    public final Object target;

    public DragHandleClickBinder(Object target) {
        this.target = target;
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForDragHandleClickBinder((Function1) this.target, value);
    }
}
