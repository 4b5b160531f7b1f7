/*
 * Handles an update check for MineFragment. A found version opens a ConfirmDialog whose listener
 * is an InstallCallback for the same activity and version info; no update and errors become
 * toasts.
 */
package app.mine;

import android.app.Activity;

import com.selbedex.crabapple.mine.fragment.MineFragment;
import com.selbedex.crabapple.update.network.UpgradeInfo;

import app.ui.ToastUtils;

import app.update.InstallCallback;

import app.update.UpgradeChecker;

import app.update.dialog.ConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

/** 检查更新回调：发现新版时弹 ConfirmDialog，错误走 ToastUtils。 */
public final class UpgradeCallback implements UpgradeChecker.UpgradeCallback {
    public final MineFragment fragment;

    public UpgradeCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUpgradeFound(UpgradeInfo upgradeInfo) {
        Intrinsics.checkNotNullParameter(upgradeInfo, "upgradeInfo");
        Activity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // A finishing or destroyed activity cannot host a dialog, so the result is dropped; any
        // exception while building or showing the dialog is also swallowed.
        if (requireActivity.isFinishing() || requireActivity.isDestroyed()) {
            return;
        }
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity);
            confirmDialog.upgradeInfo = upgradeInfo;
            confirmDialog.listener = new InstallCallback(requireActivity, upgradeInfo);
            confirmDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNoUpgrade() {
        ToastUtils.show2(ToastUtils.INSTANCE, "已是最新版本");
    }

    @Override
    public final void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // One specific error message is reported with the same text as onNoUpgrade, but through
        // the fragment's showToast; every other message is toasted as it is.
        if (Intrinsics.areEqual(errorMsg, "\u6700\u65b0\u5305\u4e0d\u5b58\u5728")) {
            this.fragment.showToast("已是最新版本");
        } else {
            ToastUtils.show2(ToastUtils.INSTANCE, errorMsg);
        }
    }
}
