/*
 * Turns a network callback whose reply body is ignored into a Boolean result. Any success reports
 * true, a failure passes its code and message to onError, and the start, finish and special-error
 * hooks fall back to the interface's default implementations.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

/** Reports {@code true} to an add-device callback once the request succeeds. */
public final class AddDeviceBooleanCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    public AddDeviceBooleanCallback(ResultCallback<Boolean> addDeviceResultCallback) {
        this.callback = addDeviceResultCallback;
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
    public final void onSuccess(Object obj) {
        this.callback.onSuccess(true);
    }
}
