/*
 * Network result callback for a do-not-disturb save that hands both outcomes to the fragment's
 * handler. On success it posts a SettingsSaveRunnable, and on failure it posts a
 * DoNotDisturbRunnable carrying the error message; both are tagged with requestCode.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.login.network.ResultCallback;

public final class DoNotDisturbSaveCallback implements ResultCallback<Object> {
    public final DoNotDisturbFragment fragment;
    public final int requestCode;

    public DoNotDisturbSaveCallback(int requestCode, DoNotDisturbFragment doNotDisturbFragment) {
        this.fragment = doNotDisturbFragment;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(Object obj) {
        DoNotDisturbFragment doNotDisturbFragment = this.fragment;
        doNotDisturbFragment.handler.post(new SettingsSaveRunnable(this.requestCode, doNotDisturbFragment));
    }

    @Override
    public final void onError(int code, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        DoNotDisturbFragment doNotDisturbFragment = this.fragment;
        // The numeric error code is not forwarded; only requestCode and errorMsg reach the posted
        // runnable.
        doNotDisturbFragment.handler.post(new DoNotDisturbRunnable(this.requestCode, doNotDisturbFragment, errorMsg));
    }
}
