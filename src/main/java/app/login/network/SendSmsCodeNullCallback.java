/*
 * Adapts an SMS-code NetworkHelper callback to the app's ResultCallback when the response body
 * carries nothing the caller needs. Success is reported with a null result whatever the server
 * returned, and failure forwards only its code and message. Other events use the interface's
 * default handlers.
 */
package app.login.network;

import com.selbedex.crabapple.network.NetworkHelper;

public final class SendSmsCodeNullCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Object> callback;

    public SendSmsCodeNullCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is discarded, so callers learn only that the request succeeded and must not
        // expect a value.
        callback.onSuccess(null);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        // The isEnhancedCaptchaNeeded flag is not passed on.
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
