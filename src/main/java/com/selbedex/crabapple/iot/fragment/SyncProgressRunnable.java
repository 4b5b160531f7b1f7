/*
 * Shows watch-face sync progress on the UI thread. It keeps the highest progress seen so far and
 * writes it either into the loading dialog that is already visible or into a newly shown one.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class SyncProgressRunnable implements Runnable {
    public final CustomWatchFaceEditFragment fragment;
    public final int progress;

    public SyncProgressRunnable(CustomWatchFaceEditFragment customWatchFaceEditFragment, int progress) {
        this.fragment = customWatchFaceEditFragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        CustomWatchFaceEditFragment customWatchFaceEditFragment = this.fragment;
        Intrinsics.checkNotNullParameter(customWatchFaceEditFragment, "this$0");
        int progress = this.progress;
        // Progress never goes backwards: with 40 stored, a late 30 leaves 40, and 55 replaces it.
        customWatchFaceEditFragment.syncProgress = customWatchFaceEditFragment.syncProgress >= progress ? customWatchFaceEditFragment.syncProgress : progress;
        boolean visible = false;
        // Rewriting the tip text of a visible dialog avoids calling showLoading again on every
        // progress tick.
        if (customWatchFaceEditFragment.getParentBinding().iosLoadingDialog.dialogLoadingView.getVisibility() == View.VISIBLE) {
            visible = true;
        }
        if (visible) {
            String text = "同步中" + customWatchFaceEditFragment.syncProgress + '%';
            Intrinsics.checkNotNullParameter(text, "text");
            customWatchFaceEditFragment.getParentBinding().iosLoadingDialog.tipTextView.setText(text);
            return;
        }
        // When the dialog is hidden, it is shown with the current percentage.
        customWatchFaceEditFragment.showLoading("同步中" + customWatchFaceEditFragment.syncProgress + '%');
    }
}
