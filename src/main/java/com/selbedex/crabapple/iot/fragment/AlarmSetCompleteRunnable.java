/*
 * Finishes a batch of alarm sends on the main thread by reporting full or partial success, then
 * refreshing the alarm list if changes are pending.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;

public final class AlarmSetCompleteRunnable implements Runnable {
    public final boolean enable;
    public final AlarmFragment fragment;

    public AlarmSetCompleteRunnable(AlarmFragment fragment, boolean enable) {
        this.enable = enable;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AlarmFragment fragment = this.fragment;
        // The toast and hideLoading happen only when enable is set. hasSendError picks the
        // partial-failure message.
        if (this.enable) {
            fragment.hideLoading();
            if (!fragment.hasSendError) {
                ToastUtils.show2(ToastUtils.INSTANCE, "闹钟设置成功");
            } else {
                ToastUtils.show2(ToastUtils.INSTANCE, "部分闹钟设置失败，请重试");
            }
        }
        // This runs whether or not enable is set, and it clears hasChanges first so the list is
        // notified once for those changes.
        if (fragment.hasChanges) {
            fragment.hasChanges = false;
            fragment.notifyAlarmsChanged();
        }
    }
}
