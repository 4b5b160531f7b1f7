package app.sidesheet;

import android.view.View;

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
        View view = (View) this.behavior.o.get();
        if (view != null) {
            this.behavior.t(view, this.state, false);
        }
    }
}
