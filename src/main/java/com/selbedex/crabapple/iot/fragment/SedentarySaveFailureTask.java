/*
 * Runnable that ends a failed sedentary reminder save: if its token still equals the fragment's
 * saveToken, it cancels the save timeout, hides loading, clears the saving flag, re-enables saving
 * and shows the error message as a toast.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.ToastUtils;

public final class SedentarySaveFailureTask implements Runnable {
    public final String errorMsg;
    public final SedentaryReminderFragment fragment;
    public final int token;

    public SedentarySaveFailureTask(int i, SedentaryReminderFragment sedentaryReminderFragment, String errorMsg) {
        this.errorMsg = errorMsg;
        this.fragment = sedentaryReminderFragment;
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String errorMsg = this.errorMsg;
        Intrinsics.checkNotNullParameter(errorMsg, "$errorMsg");
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        Intrinsics.checkNotNullParameter(sedentaryReminderFragment, "this$0");
        int token = this.token;
        int currentToken = sedentaryReminderFragment.saveToken;
        // Only the latest save request updates the screen
        if (token == currentToken) {
            // A stale failure, for example token 3 after a newer save set saveToken to 4, changes
            // nothing, so it cannot end the newer save's loading state.
            sedentaryReminderFragment.cancelSaveTimeout();
            sedentaryReminderFragment.hideLoading();
            sedentaryReminderFragment.isSaving = false;
            sedentaryReminderFragment.setSaveEnabled(true);
            ToastUtils toastUtils = ToastUtils.INSTANCE;
            // When StringsKt.D(errorMsg) is true, the fixed failure text replaces the received
            // message.
            if (StringsKt.isBlank(errorMsg)) {
                errorMsg = "保存失败";
            }
            // A message made only of spaces counts as blank too, so the fixed text is shown for it
            // as well.
            ToastUtils.show2(toastUtils, errorMsg);
        }
    }
}
