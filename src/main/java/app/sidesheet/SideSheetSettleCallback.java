package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import viewcommand.ViewCommand;

import viewsupport.PlaybackState;
import viewsupport.ViewAnimator;

public final class SideSheetSettleCallback implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetSettleCallback(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override // viewcommand.ViewCommand
    public final boolean perform(View child) {
        int v = SideSheetBehavior.v;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        int newState = this.state;
        if (newState == 1 || newState == 2) {
            throw new IllegalArgumentException(android.support.v4.media.b_2.a(new StringBuilder("STATE_"), newState == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.o;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.s(newState);
        } else {
            View view = (View) sideSheetBehavior.o.get();
            SettleRunnable settleRunnable = new SettleRunnable(sideSheetBehavior, newState);
            ViewParent parent = view.getParent();
            boolean postSettle = false;
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap<View, ViewAnimator> viewAnimators = PlaybackState.viewAnimators;
                postSettle = PlaybackState.LayoutHelper.isLaidOut(view);
            }
            if (postSettle) {
                view.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
        return true;
    }
}
