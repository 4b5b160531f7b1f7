/*
 * When the bottom sheet dialog is shown, this makes its sheet container transparent and opens the
 * sheet fully expanded.
 */
package app.sydavan;

import android.content.DialogInterface;
import android.widget.FrameLayout;


import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        FrameLayout sheetContainer = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // If the design_bottom_sheet view is not found, the sheet keeps its defaults.
        if (sheetContainer != null) {
            // Clears the default sheet background before adjusting its behavior.
            sheetContainer.setBackgroundResource(android.R.color.transparent);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetContainer);
            behavior.setSkipCollapsed(true);
            // State 3 is STATE_EXPANDED. With skipCollapsed set, dismissing by drag goes from
            // expanded straight to hidden, without stopping at the collapsed height.
            behavior.setState(3);
        }
    }
}
