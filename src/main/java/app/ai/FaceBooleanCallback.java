/*
 * Adapts a Boolean network callback to a ResultCallback. Failures pass the error code and message
 * through, and the start, finish and special-error hooks keep the interface defaults.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.network.NetworkHelper;

public final class FaceBooleanCallback implements NetworkHelper.NetworkCallback<Boolean> {
    public final ResultCallback<Boolean> callback;

    public FaceBooleanCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean success) {
        callback.onError(errorCode, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Boolean response) {
        // Reports TRUE whatever Boolean the server returned, so the caller only learns that the
        // request succeeded.
        callback.onSuccess(Boolean.TRUE);
    }
}
