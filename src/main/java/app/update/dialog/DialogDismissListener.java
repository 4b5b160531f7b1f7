/*
 * Detaches an UpgradeDialog from download progress broadcasts whenever the dialog is dismissed,
 * for any reason. It removes the dialog's progress callback from the shared receiver's listener
 * list and clears the field.
 */
package app.update.dialog;

import android.content.DialogInterface;

import com.selbedex.crabapple.update.service.DownloadProgressReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final UpgradeDialog owner;

    public DialogDismissListener(UpgradeDialog upgradeDialog) {
        this.owner = upgradeDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DownloadProgressReceiver.DownloadListener downloadListener;
        UpgradeDialog upgradeDialog = this.owner;
        Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
        DownloadProgressReceiver receiver = upgradeDialog.receiver;
        // If the receiver was never set or the callback was already removed, nothing happens, so a
        // repeated dismiss changes nothing.
        if (receiver == null || (downloadListener = upgradeDialog.progressListener) == null) {
            return;
        }
        receiver.listeners.remove(downloadListener);
        // Clearing the field marks the callback as removed for the check above.
        upgradeDialog.progressListener = null;
    }
}
