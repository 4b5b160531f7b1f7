/*
 * Network result callback for saving sedentary reminder settings: errors are only null-checked and
 * otherwise ignored, and a success posts a SyncTask with the result, type 1 and the fragment to
 * the fragment's handler.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.login.network.ResultCallback;
import app.ui.handlers.SyncTask;

public final class SedentaryReminderSaveCallback implements ResultCallback<Object> {
    public final SedentaryReminderFragment fragment;

    public SedentaryReminderSaveCallback(SedentaryReminderFragment sedentaryReminderFragment) {
        this.fragment = sedentaryReminderFragment;
    }

    @Override // app.login.network.ResultCallback
    public final void onError(int errorCode, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    }

    @Override // app.login.network.ResultCallback
    public final void onSuccess(Object obj) {
        SedentaryReminderFragment sedentaryReminderFragment = this.fragment;
        // Posting makes the follow-up work run later on the handler's thread rather than inside
        // this callback.
        sedentaryReminderFragment.handler.post(new SyncTask(obj, 1, sedentaryReminderFragment));
    }
}
