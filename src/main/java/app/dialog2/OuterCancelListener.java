/*
 * Cancel listener that forwards a cancel of its NoteDeleteConfirmDialog to that dialog's onCancel
 * callback. The DialogInterface argument is ignored.
 */
package app.dialog2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class OuterCancelListener implements DialogInterface.OnCancelListener {
    public final NoteDeleteConfirmDialog dialog;

    public OuterCancelListener(NoteDeleteConfirmDialog noteDeleteConfirmDialog) {
        this.dialog = noteDeleteConfirmDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.onCancel.invoke();
    }
}
