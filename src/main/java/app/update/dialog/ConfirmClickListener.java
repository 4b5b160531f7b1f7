/*
 * Handles the confirm click of a ConfirmDialog. The listener's onConfirm return value decides
 * whether the dialog closes: true dismisses it and false leaves it open. With no listener set, the
 * dialog is always dismissed.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmDialog owner;

    public ConfirmClickListener(ConfirmDialog confirmDialog) {
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmDialog = this.owner;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        ConfirmDialog.ConfirmListener confirmListener = confirmDialog.listener;
        // No listener counts as confirmed, so the dialog closes.
        boolean onConfirm = confirmListener != null ? confirmListener.onConfirm() : true;
        if (onConfirm) {
            Dialog dialog = confirmDialog.dialog;
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
        }
    }
}
