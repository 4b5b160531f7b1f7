/*
 * Handles confirmation of an upgrade. If the APK for the version counts as downloaded, it opens
 * the package installer through a FileProvider URI; on API 26 and above it first sends the user to
 * the unknown-sources settings when installs are not yet allowed. Otherwise it posts a
 * DownloadStarter to the main looper. The result is false only when the settings screen is opened.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.update.dialog.ConfirmDialog;

import com.selbedex.crabapple.update.network.UpgradeInfo;

import java.io.File;

public final class InstallCallback implements ConfirmDialog.ConfirmListener {
    public final Activity activity;
    public final UpgradeInfo upgradeInfo;

    public InstallCallback(Activity activity, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public final boolean onConfirm() {
        File file;
        boolean result;
        UpgradeInfo upgradeInfo = this.upgradeInfo;
        Activity activity = this.activity;
        String versionCode = upgradeInfo.getVersionCode();
        // A null version code becomes empty so that getApkFile always receives a string.
        if (versionCode == null) {
            versionCode = "";
        }
        file = UpgradeChecker.getApkFile(activity, versionCode);
        // Even when the APK counts as downloaded, the file at the computed path is still checked;
        // if it is absent, only a toast is shown and true is returned.
        if (UpgradeChecker.isApkDownloaded(this.activity, this.upgradeInfo)) {
            result = true;
            if (!file.exists()) {
                Toast.makeText(this.activity, "\u5b89\u88c5\u5305\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
            } else if (Build.VERSION.SDK_INT < 26 || this.activity.getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The new-task flag and the read-URI grant let the installer open the content URI
                // produced below.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                StringBuilder sb = new StringBuilder();
                sb.append(this.activity.getPackageName());
                // The authority is the package name plus ".fileprovider", for example
                // com.example.app.fileprovider; getUriForFile throws if no provider with that
                // authority covers the file.
                sb.append(".fileprovider");
                Uri uriForFile = FileProvider.getUriForFile(this.activity, sb.toString(), file);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            } else {
                // Installing from unknown sources is not allowed yet: open the settings screen instead
                Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                settingsIntent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                this.activity.startActivityForResult(settingsIntent, 1001);
                result = false;
            }
        } else {
            if (!this.activity.isFinishing()) {
                if (!this.activity.isDestroyed()) {
                    Activity targetActivity = this.activity;
                    UpgradeInfo info = this.upgradeInfo;
                    // Posting defers the download start, and DownloadStarter checks the activity's
                    // state again when it runs.
                    new Handler(Looper.getMainLooper()).post(new DownloadStarter(targetActivity, info));
                }
            }
            result = true;
        }
        return result;
    }

    @Override
    public final void onCancel() {
    }
}
