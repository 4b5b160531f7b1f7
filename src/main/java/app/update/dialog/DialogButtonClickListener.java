/*
 * A single click listener class that picks its behavior from the kind given to the constructor and
 * casts the owner object to match. Kind 0 expects an UpgradeDialog owner: it calls onBackground on
 * that dialog's listener, if any, and then dismisses the dialog. Any other kind returns without
 * doing anything.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Passing kind 0 with an owner that is not an UpgradeDialog fails here with a
                // ClassCastException.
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
                // (An R8-merged body of ExoPlayer's StyledPlayerControlView, a call into its private
                // full-screen button handler, is not kept; the library runs its own copy.)
                return;
        }
    }

    public DialogButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }
}
