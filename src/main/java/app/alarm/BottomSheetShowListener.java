/*
 * Adjusts a Material bottom sheet dialog when it is shown. The sheet container, found by the
 * design_bottom_sheet id, gets a transparent background and is switched to the expanded state with
 * collapsing skipped.
 */
package app.alarm;

import android.graphics.Color;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog appCompatDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        FrameLayout frameLayout = (FrameLayout) appCompatDialog.findViewById(R.id.design_bottom_sheet);
        // findViewById can return null, so both the background change and the behaviour change are
        // skipped when the container is missing.
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (frameLayout != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            // The sheet is expanded at once. With skipCollapsed set, a sheet being hidden does not
            // stop at the collapsed height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(true);
        }
    }
}
