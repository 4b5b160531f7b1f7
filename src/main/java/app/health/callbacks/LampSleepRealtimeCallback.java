/*
 * Forwards lamp sleep realtime data from a network reply and guarantees the receiver gets either
 * non-null data or an error. Network failures pass on their code and message. The remaining hooks
 * use the interface defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.LampSleepRealtimeData;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

/** Passes lamp sleep realtime data on; a missing result is reported as an error. */
public final class LampSleepRealtimeCallback implements NetworkHelper.NetworkCallback<LampSleepRealtimeData> {
    public final ResultCallback<LampSleepRealtimeData> callback;

    public LampSleepRealtimeCallback(ResultCallback<LampSleepRealtimeData> deviceDetailLampCallback) {
        this.callback = deviceDetailLampCallback;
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
    public final void onSuccess(LampSleepRealtimeData o) {
        LampSleepRealtimeData data = o;
        ResultCallback<LampSleepRealtimeData> resultCallback = this.callback;
        if (data != null) {
            resultCallback.onSuccess(data);
        } else {
            // A null body becomes an error with code -1 and a fixed message, unlike a network
            // failure, which keeps the server's code.
            resultCallback.onError(-1, "获取实时数据失败");
        }
    }
}
