package com.selbedex.crabapple.iot.fragment;

import app.alarm.HealthReminderStore;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.HealthReminderConfig;

/**
 * On success the config goes to HealthReminderStore and then onSuccessAction runs; on error
 * nothing is stored and only onErrorAction runs.
 */
public final class ReminderSaveCallback implements ResultCallback<Object> {
    public final ReminderManageFragment fragment;
    public final HealthReminderConfig config;
    public final de.a_2<pd.s_2> onSuccessAction;
    public final de.a_2<pd.s_2> onErrorAction;

    public ReminderSaveCallback(ReminderManageFragment reminderManageFragment,
                                HealthReminderConfig healthReminderConfig,
                                HealthConfigApplyAction healthConfigApplyAction,
                                HealthConfigSaveFailureAction healthConfigSaveFailureAction) {
        this.fragment = reminderManageFragment;
        this.config = healthReminderConfig;
        this.onSuccessAction = healthConfigApplyAction;
        this.onErrorAction = healthConfigSaveFailureAction;
    }

    @Override
    public final void onSuccess(Object result) {
        // Runs before onSuccessAction, so that action always follows the store call.
        HealthReminderStore.saveConfig(this.fragment.healthSaveScheduler, this.config);
        this.onSuccessAction.invoke();
    }

    @Override
    public final void onError(int code, String errMsg) {
        ee.n_2.g(errMsg, "errorMsg");
        this.onErrorAction.invoke();
    }
}
