/*
 * Bridges the ring SDK's boolean completion callback for a health-warning write to the app's
 * result callback. It serializes the warning with the shared Gson, then passes the success flag on
 * if a callback was given.
 */
package app.device.sdk;


import app.ui.ViewUtils;

import device.sync.HealthWarningModel;
import device.sync.ResultCallback;

import com.obdevex.ringsdk.callback.BCallback;

public final class WarningResultCallback implements BCallback {
    public final ResultCallback callback;
    public final HealthWarningModel warning;

    public WarningResultCallback(HealthWarningModel warning, ResultCallback<Boolean> reminderResultCallback) {
        this.warning = warning;
        this.callback = reminderResultCallback;
    }

    @Override
    public void result(boolean success) {
        HealthWarningModel healthWarning = this.warning;
        // A null warning throws here before the callback is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(healthWarning, "$warning");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ViewUtils.gson.toJson(healthWarning, HealthWarningModel.class), "toJson(...)");
        ResultCallback remindersCallback = this.callback;
        if (remindersCallback != null) {
            remindersCallback.onResult(success);
        }
    }
}
