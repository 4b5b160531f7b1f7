/*
 * Ends a blood-oxygen save with a message, but only when its requestId still matches the
 * fragment's current one. It clears the pending save, hides loading, clears isSaving, re-renders
 * and shows a toast.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.text.StringsKt;
import app.ui.ToastUtils;

public final class BloodOxygenSaveResultRunnable implements Runnable {
    public final String errorMessage;
    public final BloodOxygenSettingFragment bloodOxygenFragment;
    public final int requestId;

    public BloodOxygenSaveResultRunnable(int requestId, BloodOxygenSettingFragment bloodOxygenFragment,
                                         String errorMsg) {
        this.errorMessage = errorMsg;
        this.bloodOxygenFragment = bloodOxygenFragment;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // A result from an older request is dropped without any effect.
        if (this.requestId == this.bloodOxygenFragment.requestId) {
            this.bloodOxygenFragment.clearPendingSave();
            this.bloodOxygenFragment.hideLoading();
            this.bloodOxygenFragment.isSaving = false;
            this.bloodOxygenFragment.render(true);
            // A blank or empty message falls back to the fixed "save failed" text.
            ToastUtils
                    .show2(ToastUtils.INSTANCE, StringsKt.isBlank(errorMessage) ? "保存失败" : errorMessage);
        }
    }
}
