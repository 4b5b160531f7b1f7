/*
 * Network result callback for saving a health reminder config. On success it stores the config
 * locally under the fragment's imei through HealthReminderStore and then runs the success action.
 * On error it runs only the failure action, so local storage changes only after the remote call
 * succeeds.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.alarm.HealthReminderStore;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.HealthReminderConfig;

public final class ReminderSaveCallback implements ResultCallback<Object> {
    public final ReminderManageFragment fragment;
    public final HealthReminderConfig config;
    public final Function0<Unit> onSuccessAction;
    public final Function0<Unit> onErrorAction;

    public ReminderSaveCallback(ReminderManageFragment reminderManageFragment,
                                HealthReminderConfig healthReminderConfig,
                                Function0<Unit> healthConfigApplyAction,
                                Function0<Unit> healthConfigSaveFailureAction) {
        this.fragment = reminderManageFragment;
        this.config = healthReminderConfig;
        this.onSuccessAction = healthConfigApplyAction;
        this.onErrorAction = healthConfigSaveFailureAction;
    }

    @Override
    public final void onSuccess(Object result) {
        // The local save happens before onSuccessAction runs; if saveConfig throws, the action is
        // never invoked.
        HealthReminderStore.saveConfig(this.fragment.imei, this.config);
        this.onSuccessAction.invoke();
    }

    @Override
    public final void onError(int code, String errMsg) {
        Intrinsics.checkNotNullParameter(errMsg, "errorMsg");
        this.onErrorAction.invoke();
    }
}
