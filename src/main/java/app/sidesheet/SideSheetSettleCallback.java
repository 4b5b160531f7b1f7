/*
 * Accessibility action that moves a side sheet to a fixed state. perform rejects the transient
 * dragging and settling states. It then applies the state at once, or, when the view's parent has
 * a layout request pending and the view is already laid out, posts a SettleRunnable to the view so
 * the change runs later on the view's queue.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class SideSheetSettleCallback implements AccessibilityViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetSettleCallback(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override // AccessibilityViewCommand
    public final boolean perform(View child, CommandArguments arguments) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        int newState = this.state;
        // States 1 and 2 are the dragging and settling states, as the message names them; they may
        // not be set from outside.
        if (newState == 1 || newState == 2) {
            throw new IllegalArgumentException("STATE_" + (newState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        }
        Reference reference = new WeakReference<>(child);
        // The reference was just made from child, so get() returns null only when child is null,
        // and a null child takes the direct path.
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.setState(newState);
        } else {
            View view = child;
            SettleRunnable settleRunnable = new SettleRunnable(sideSheetBehavior, newState);
            ViewParent parent = view.getParent();
            boolean postSettle = false;
            if (parent != null && parent.isLayoutRequested()) {
                postSettle = ViewCompat.isLaidOut(view);
            }
            if (postSettle) {
                view.post(settleRunnable);
            } else {
                settleRunnable.run();
            }
        }
        // Always reports the action as handled; an invalid state throws instead.
        return true;
    }
}
