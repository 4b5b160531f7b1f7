/*
 * Result callback for a sedentary-reminder save that hands both outcomes to the fragment's
 * handler, tagging each posted task with the token this callback was created with.
 */
package com.selbedex.crabapple.iot.fragment;

import app.login.network.ResultCallback;

public final class SedentaryCallback
        implements ResultCallback<Object> {

    public final SedentaryReminderFragment fragment;

    public final int token;

    public SedentaryCallback(int token, SedentaryReminderFragment sedentaryReminderFragment) {
        fragment = sedentaryReminderFragment;
        this.token = token;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        // Posting runs the failure handling on the handler's thread rather than on the thread that
        // delivered the callback.
        fragment.handler.post(new SedentarySaveFailureTask(
                token,
                fragment,
                errorMsg));
    }

    @Override
    public final void onSuccess(Object result) {
        fragment.handler.post(new SedentaryReminderTask(
                token,
                0,
                fragment));
    }
}
