/*
 * Handles the cancel click of a ConfirmDialog. It calls onCancel on the dialog's listener, if one
 * is set, and then dismisses the dialog. The listener runs first, so it still sees the dialog
 * showing.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final ConfirmDialog owner;

    public ConfirmCancelClickListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.owner;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        ConfirmDialog.ConfirmListener confirmListener = confirmDialog.listener;
        if (confirmListener != null) {
            confirmListener.onCancel();
        }
        Dialog dialog = confirmDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // Reached when the dialog was never created. This throws Kotlin's
            // uninitialized-property exception instead of dismissing.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
