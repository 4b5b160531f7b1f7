package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * target must be a BottomSheetDragHandleView for a(View) and a Function1 for accept.
 */
public final class DragHandleClickBinder implements Consumer, n0.b0_2 {
    public final Object target;

    public DragHandleClickBinder(Object target) {
        this.target = target;
    }

    @Override // n0.b0_2
    public final boolean a(View view) {
        // Returns whatever c() yields; the view argument is not used.
        return ((BottomSheetDragHandleView) this.target).c();
    }

    @Override // Consumer
    public final void accept(Object value) {
        WatchSdkManager.invokeForDragHandleClickBinder((Function1) this.target, value);
    }
}
