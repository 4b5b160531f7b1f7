package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.ReminderResultCallback;

import app.ui.ViewUtils;

import device.sync.HealthWarningModel;
import device.sync.ResultCallback;

import com.obdevex.ringsdk.callback.BCallback;

public final class WarningResultCallback implements BCallback {
    public final ResultCallback callback;
    public final HealthWarningModel warning;

    public WarningResultCallback(HealthWarningModel warning, ReminderResultCallback reminderResultCallback) {
        this.warning = warning;
        this.callback = reminderResultCallback;
    }

    @Override
    public void result(boolean success) {
        HealthWarningModel healthWarning = this.warning;
        ee.n_2.g(healthWarning, "$warning");
        ee.n_2.f(ViewUtils.gson.toJson(healthWarning, HealthWarningModel.class), "toJson(...)");
        ResultCallback remindersCallback = this.callback;
        if (remindersCallback != null) {
            remindersCallback.onResult(success);
        }
    }
}
