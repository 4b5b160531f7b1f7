/*
 * Adapts a network callback with an ignored body into a Boolean result. Success reports true, and
 * failure forwards the code and message to onError. The remaining hooks use the interface
 * defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

/** {@code Boolean} callback adapter that reports {@code true} on success. */
public final class BooleanCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    public BooleanCallback(ResultCallback<Boolean> resultCallback) {
        this.callback = resultCallback;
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
