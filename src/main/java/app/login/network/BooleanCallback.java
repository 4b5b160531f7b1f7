/*
 * Adapts a NetworkHelper callback with an untyped response to the app's ResultCallback of Boolean.
 * A success response is cast to Boolean and passed on, and a failure passes only its code and
 * message. Start, finish and special-error events go to the interface's default handlers.
 */
package app.login.network;

import com.selbedex.crabapple.network.NetworkHelper;

public final class BooleanCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    /**
     * The parameter is a raw ResultCallback, so nothing at compile time ensures it actually
     * expects a Boolean.
     */
    public BooleanCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast expects the response to be a Boolean or null; any other type fails here before
        // the caller is reached.
        callback.onSuccess((Boolean) response);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        // The isEnhancedCaptchaNeeded flag is dropped, so the caller cannot tell that case from
        // other failures.
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int errorCode, String errorMessage) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, errorCode, errorMessage);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }
}
