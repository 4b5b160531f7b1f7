/*
 * Watches download progress from the shared DownloadProgressReceiver. Once progress reaches 100
 * the listener detaches itself. If the upgrade dialog is not marked as downloading, it also
 * schedules the upgrade check again on the main thread so the install prompt can appear.
 */
package app.update;

import androidx.appcompat.app.AppCompatActivity;

import app.update.dialog.UpgradeDialog;

import com.selbedex.crabapple.update.service.DownloadProgressReceiver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class DownloadProgressListener implements DownloadProgressReceiver.DownloadListener {
    public final AppCompatActivity activity;
    public final boolean forceUpdate;

    public DownloadProgressListener(AppCompatActivity activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void onProgress(int i) {
        // Values below 100 are ignored, and 100 or more counts as finished; both finished branches
        // remove this listener, so a completed download is handled once.
        if (i >= 100) {
            if (!UpgradeDialog.isDownloading) {
                // The task is scheduled on the main thread because the check it runs shows a
                // dialog on the activity.
                AndroidSchedulers.mainThread().scheduleDirect(new ShowUpgradeDialogTask(this.activity, this.forceUpdate));
                DownloadProgressReceiver.Companion.getInstance().listeners.remove(this);
                return;
            }
            DownloadProgressReceiver.Companion.getInstance().listeners.remove(this);
        }
    }
}
