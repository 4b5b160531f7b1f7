/*
 * Adjusts a bottom sheet dialog as it appears: the Material sheet container is made transparent
 * and the sheet is opened fully.
 */
package app.alarm;

import android.graphics.Color;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SleepGoalSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public SleepGoalSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface it) {
        BottomSheetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Clearing the container's background lets the dialog content's own shape and background
        // show. If the container is not found, nothing is changed.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (frameLayout != null) frameLayout.setBackgroundColor(Color.TRANSPARENT);
        if (frameLayout != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            // The expanded state opens the sheet fully; skipping collapsed makes a drag
            // down dismiss it rather than stop half-open.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
        }
    }
}
