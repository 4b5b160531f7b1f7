/*
 * Sends the cancel action to DownloadIntentService when the upgrade dialog is cancelled, while
 * moving the dialog to the background does nothing.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;

import app.update.dialog.UpgradeDialog;

import com.selbedex.crabapple.update.service.DownloadIntentService;

public final class CancelDownloadListener implements UpgradeDialog.UpdateDialogListener {
    public final Activity activity;

    public CancelDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackground() {
    }

    @Override
    public final void onCancel() {
        Intent intent = new Intent(this.activity, DownloadIntentService.class);
        intent.setAction("com.selbedex.crabapple.action.CANCEL_DOWNLOAD");
        // The cancel request uses plain startService on every API level, unlike the start request
        // in DownloadStarter, which goes through ForegroundServiceStarter on API 26 and above.
        this.activity.startService(intent);
    }
}
