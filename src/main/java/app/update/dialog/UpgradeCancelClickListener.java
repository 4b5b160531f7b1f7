/*
 * Handles the UpgradeDialog button stored as btnUpdate. It calls onCancel on the dialog's
 * listener, if set, and then dismisses the dialog. The dismissal fires DialogDismissListener,
 * which stops progress updates from reaching this dialog.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeCancelClickListener implements View.OnClickListener {
    public final UpgradeDialog owner;

    public UpgradeCancelClickListener(UpgradeDialog upgradeDialog) {
        this.owner = upgradeDialog;
    }

    @Override
    public final void onClick(View view) {
        UpgradeDialog upgradeDialog = this.owner;
        Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
        UpgradeDialog.UpdateDialogListener updateDialogListener = upgradeDialog.listener;
        if (updateDialogListener != null) {
            updateDialogListener.onCancel();
        }
        Dialog dialog = upgradeDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
