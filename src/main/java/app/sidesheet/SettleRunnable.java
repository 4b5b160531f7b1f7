/*
 * Defers a side sheet state change: run sets the stored state on the stored behavior, so the
 * change can be posted to a view's queue.
 */
package app.sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;

    public SettleRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.behavior.setState(this.state);
    }
}
