/*
 * Runnable, posted to the main looper, that first shows the upgrade dialog with a cancel listener
 * attached. It then starts DownloadIntentService with the start action and the upgrade info in the
 * "upgrade_info" extra. On API 26 and above the service is started through
 * ForegroundServiceStarter, and on older versions with startService.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.notification.ForegroundServiceStarter;
import app.update.dialog.UpgradeDialog;

import com.selbedex.crabapple.update.network.UpgradeInfo;
import com.selbedex.crabapple.update.service.DownloadIntentService;

public final class DownloadStarter implements Runnable {
    public final Activity activity;
    public final UpgradeInfo upgradeInfo;

    public DownloadStarter(Activity activity, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        UpgradeInfo upgradeInfo = this.upgradeInfo;
        // The activity is checked when the runnable executes rather than when it was posted,
        // because it may have finished in between and showing a dialog on it could throw.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                UpgradeDialog updateDialog = new UpgradeDialog(activity);
                updateDialog.upgradeInfo = upgradeInfo;
                CancelDownloadListener cancelDownloadListener = new CancelDownloadListener(activity);
                updateDialog.listener = cancelDownloadListener;
                updateDialog.show();
                Intent startIntent = new Intent(activity, DownloadIntentService.class);
                startIntent.setAction("com.selbedex.crabapple.action.START_DOWNLOAD");
                startIntent.putExtra("upgrade_info", upgradeInfo);
                if (Build.VERSION.SDK_INT >= 26) {
                    ForegroundServiceStarter.startForeground(activity, startIntent);
                } else {
                    activity.startService(startIntent);
                }
            } catch (Exception unused) {
            }
        }
    }
}
