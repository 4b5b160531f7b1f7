package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;

/**
 * Failure follow-up for one save request; token ties this task to the request that produced it.
 */
public final class SedentarySaveFailureTask implements Runnable {
    public final String errorMsg;
    public final SedentaryReminderFragment fragment;
    public final int token;

    public SedentarySaveFailureTask(int i, SedentaryReminderFragment sedentaryReminderFragment, String str) {
        this.errorMsg = str;
        this.fragment = sedentaryReminderFragment;
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String errorMsg = this.errorMsg;
        ee.n_2.g(errorMsg, "$errorMsg");
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        ee.n_2.g(sedentaryReminderFragment, "this$0");
        int token = this.token;
        int currentToken = sedentaryReminderFragment.saveToken;
        // Only the latest save request updates the screen
        if (token == currentToken) {
            // The timeout is cancelled first so it no longer acts on a request that has already
            // ended.
            sedentaryReminderFragment.cancelSaveTimeout();
            sedentaryReminderFragment.hideLoading();
            sedentaryReminderFragment.isSaving = false;
            sedentaryReminderFragment.setSaveEnabled(true);
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            // When me.u_2.D(errorMsg) is true, the fixed failure text replaces the received
            // message.
            if (me.u_2.D(errorMsg)) {
                errorMsg = "保存失败";
            }
            ToastUtils.show(toastUtils, errorMsg);
        }
    }
}
