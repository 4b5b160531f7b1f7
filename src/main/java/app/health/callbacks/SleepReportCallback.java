/*
 * Passes a SleepReport from a network reply straight to a ResultCallback, and forwards failures as
 * code and message through onError. Start, finish and special-error handling use the interface
 * defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.SleepReport;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

/** Passes a sleep report on to the callback. */
public final class SleepReportCallback implements NetworkHelper.NetworkCallback<SleepReport> {
    public final ResultCallback<SleepReport> callback;

    public SleepReportCallback(ResultCallback<SleepReport> deviceDetailSleepCallback) {
        this.callback = deviceDetailSleepCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean specialError) {
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(SleepReport o) {
        // Unlike some sibling adapters, a null report is neither replaced nor turned into an
        // error; it is passed on unchanged.
        this.callback.onSuccess(o);
    }
}
