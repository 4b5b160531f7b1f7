package com.selbedex.crabapple.iot.watch;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import rc.d_2;

/**
 * target must be a BottomSheetDragHandleView for a(View) and a de.l_2 for accept.
 */
public final class DragHandleClickBinder implements d_2, n0.b0_2 {
    public final Object target;

    public DragHandleClickBinder(Object target) {
        this.target = target;
    }

    @Override // n0.b0_2
    public final boolean a(View view) {
        int ignored = BottomSheetDragHandleView.k;
        // Returns whatever c() yields; the view argument is not used.
        return ((BottomSheetDragHandleView) this.target).c();
    }

    @Override // rc.d_2
    public final void accept(Object value) {
        WatchSdkManager.invokeForDragHandleClickBinder((de.l_2) this.target, value);
    }
}
