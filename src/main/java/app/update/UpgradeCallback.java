/*
 * Receives upgrade check results. When an upgrade is found and the activity is still alive, it
 * shows a ConfirmDialog that carries the upgrade info, with confirmation handled by
 * InstallCallback. No-upgrade and error results are ignored.
 */
package app.update;

import android.app.Activity;

import app.update.dialog.ConfirmDialog;

import com.selbedex.crabapple.update.network.UpgradeInfo;

public final class UpgradeCallback implements UpgradeChecker.UpgradeCallback {
    public final Activity activity;

    public UpgradeCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpgradeFound(UpgradeInfo upgradeInfo) {
        Activity activity = this.activity;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.upgradeInfo = upgradeInfo;
                InstallCallback installCallback = new InstallCallback(activity, upgradeInfo);
                confirmDialog.listener = installCallback;
                confirmDialog.show();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onNoUpgrade() {
    }

    @Override
    public final void onError(String errorMsg) {
    }
}
