/*
 * Shows the outcome of a single alarm send on the main thread, and refreshes the alarm list once
 * if the fragment has pending changes.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;

public final class AlarmResultRunnable implements Runnable {
    public final boolean enable;
    public final AlarmFragment fragment;
    public final boolean success;

    public AlarmResultRunnable(boolean enable, AlarmFragment fragment, boolean success) {
        this.enable = enable;
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public final void run() {
        AlarmFragment fragment = this.fragment;
        boolean enable = this.enable;
        // When enable is false, the loading indicator and both toasts are skipped, and only the
        // change refresh can run.
        if (enable) {
            fragment.hideLoading();
        }
        if (this.success) {
            if (enable) {
                ToastUtils.show2(ToastUtils.INSTANCE, "闹钟设置成功");
            }
            // hasChanges is cleared before notifying, so a later result does not notify for the
            // same changes again.
            if (fragment.hasChanges) {
                fragment.hasChanges = false;
                fragment.notifyAlarmsChanged();
            }
        } else if (enable) {
            ToastUtils.show2(ToastUtils.INSTANCE, "闹钟设置失败，请重试");
        }
    }
}
