/*
 * Cancel listener that forwards a cancel of its NoteStopConfirmDialog to that dialog's onCancel
 * callback. The DialogInterface argument is ignored.
 */
package app.dialog2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class InnerCancelListener implements DialogInterface.OnCancelListener {
    public final NoteStopConfirmDialog dialog;

    public InnerCancelListener(NoteStopConfirmDialog noteStopConfirmDialog) {
        this.dialog = noteStopConfirmDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        this.dialog.onCancel.invoke();
    }
}
