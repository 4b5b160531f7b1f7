/*
 * Styles a Material bottom sheet dialog when it is shown. The container becomes transparent and
 * wraps its content in height, and the sheet opens fully expanded without stopping at a collapsed
 * height.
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

public final class FullHeightBottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public FullHeightBottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog appCompatDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        FrameLayout frameLayout = (FrameLayout) appCompatDialog.findViewById(R.id.design_bottom_sheet);
        // findViewById may return null, and both blocks are then skipped.
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        if (frameLayout != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the container takes its content's
            // height.
            frameLayout.getLayoutParams().height = -2;
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            // With fitToContents, the expanded height follows the content and does not expand in
            // two stages. The state is then set to expanded, and collapsing is skipped.
            bottomSheetBehavior.setFitToContents(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setSkipCollapsed(true);
        }
    }
}
