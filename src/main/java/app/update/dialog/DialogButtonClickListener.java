package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by two kinds of owner. kind decides how owner is cast, so a mismatched
 * pair throws ClassCastException.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            // Notifies the listener before dismissing. A dialog that show() never created throws
            // instead.
            case 0:
                UpgradeDialog upgradeDialog = (UpgradeDialog) obj;
                Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
                UpgradeDialog.UpdateDialogListener updateDialogListener = upgradeDialog.listener;
                if (updateDialogListener != null) {
                    updateDialogListener.onBackground();
                }
                Dialog dialog = upgradeDialog.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            default:
                // Any kind other than 0 forwards the owner and the clicked view unchanged.
                StyledPlayerControlView.a((StyledPlayerControlView) obj, view);
                return;
        }
    }

    public DialogButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
