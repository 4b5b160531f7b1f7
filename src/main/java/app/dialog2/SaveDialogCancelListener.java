/*
 * Cancel listener installed by AiSaveConfirmDialog.bindViews. It passes a cancel by back press or
 * outside touch on to that dialog's onCancel callback.
 */
package app.dialog2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
    public final AiSaveConfirmDialog dialog;

    public SaveDialogCancelListener(AiSaveConfirmDialog aiSaveConfirmDialog) {
        this.dialog = aiSaveConfirmDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.onCancel.invoke();
    }
}
