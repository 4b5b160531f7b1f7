/*
 * Used as a dialog's show listener. Once the bottom sheet appears, it finds the sheet's container
 * view, makes its background transparent, and forces the sheet fully open.
 */
package app.alarm;

import android.graphics.Color;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetExpander(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The lookup yields null when the dialog has no Material sheet container with this id, and
        // then both later steps are skipped.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (frameLayout != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With skipCollapsed set, a sheet that is hidden after being expanded goes straight to
            // hidden instead of stopping at the collapsed height.
            behavior.setSkipCollapsed(true);
        }
    }
}
