package app.alarm;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the bottom sheet on tap without reporting any value.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissDialogClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        ee.n_2.g(dialog, "$dialog");
        dialog.dismiss();
    }
}
