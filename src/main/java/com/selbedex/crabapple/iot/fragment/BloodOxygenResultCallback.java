/*
 * Relays the outcome of a blood-oxygen save request to the settings fragment by posting a runnable
 * to the fragment's handler, so the screen work runs on that handler's thread. Each posted
 * runnable carries the requestId, so the receiving code can tell a reply to the current save from
 * a reply to an earlier one.
 */
package com.selbedex.crabapple.iot.fragment;

import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;

public final class BloodOxygenResultCallback implements ResultCallback<Object> {
    public final int requestId;
    public final BloodOxygenSettingFragment fragment;
    /**
     * Text shown when the save succeeds; onError passes the server's errorMsg along instead.
     */
    public final String successMessage;

    public BloodOxygenResultCallback(int requestId, BloodOxygenSettingFragment fragment, String successMessage) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.successMessage = successMessage;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        BloodOxygenSettingFragment settingFragment = fragment;
        settingFragment.handler.post(new BloodOxygenSaveResultRunnable(requestId, settingFragment, errorMsg));
    }
    @Override
    public final void onSuccess(Object data) {
        BloodOxygenSettingFragment settingFragment = fragment;
        settingFragment.handler.post(new BloodOxygenSaveTask(requestId, settingFragment, successMessage));
    }
}
