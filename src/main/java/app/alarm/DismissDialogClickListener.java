/*
 * Click handler that only closes the bottom sheet dialog it was given.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        // Throws NullPointerException if the dialog reference is null, before dismiss is reached.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
