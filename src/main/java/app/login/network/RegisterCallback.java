/*
 * Adapts a NetworkHelper callback with an untyped response to the app's ResultCallback for
 * registration. On success the response is treated as a String message and passed on, and on
 * failure only the code and message are forwarded. Other events use the interface's default
 * handlers.
 */
package app.login.network;

import com.selbedex.crabapple.network.NetworkHelper;

public final class RegisterCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Object> callback;

    public RegisterCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast expects the server payload to be a String or null; any other type fails before
        // the caller is notified.
        String message = (String) response;
        callback.onSuccess(message);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        // The isEnhancedCaptchaNeeded flag is not passed to the caller.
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
