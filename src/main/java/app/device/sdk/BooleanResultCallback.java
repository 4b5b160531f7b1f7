/*
 * Adapts the ring SDK's boolean completion callback to a heart-rate result callback. It forwards
 * the success flag unchanged and does nothing when no callback was supplied.
 */
package app.device.sdk;

import com.selbedex.crabapple.iot.fragment.BraceletHeartRateCallback;

import device.sync.ResultCallback;

import com.obdevex.ringsdk.callback.BCallback;

public final class BooleanResultCallback implements BCallback {
    public final ResultCallback<Boolean> callback;

    public BooleanResultCallback(BraceletHeartRateCallback braceletHeartRateCallback) {
        this.callback = braceletHeartRateCallback;
    }

    @Override
    public void result(boolean success) {
        ResultCallback<Boolean> booleanCallback = this.callback;
        if (booleanCallback != null) {
            booleanCallback.onResult(success);
        }
    }
}
