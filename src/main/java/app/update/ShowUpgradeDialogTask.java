/*
 * Runs the upgrade check again for the activity with the stored force-update flag. Results go to
 * an UpgradeCallback, which shows the install confirmation when an upgrade is found.
 */
package app.update;

import androidx.appcompat.app.AppCompatActivity;

public final class ShowUpgradeDialogTask implements Runnable {
    public final AppCompatActivity activity;
    public final boolean forceUpdate;

    public ShowUpgradeDialogTask(AppCompatActivity activity, boolean forceUpdate) {
        this.activity = activity;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final void run() {
        AppCompatActivity activity = this.activity;
        UpgradeCallback upgradeCallback = new UpgradeCallback(activity);
        UpgradeChecker.checkForUpgrade(activity, null, this.forceUpdate, upgradeCallback);
    }
}
