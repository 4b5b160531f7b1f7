/*
 * Adapts a NetworkHelper callback that receives a parsed SendSmsCodeResponse to the app's
 * ResultCallback. On success the response object is passed through unchanged, and on failure only
 * the error code and message are forwarded. Start, finish and special-error events go to the
 * interface's default handlers rather than to the caller.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.SendSmsCodeResponse;
import com.selbedex.crabapple.network.NetworkHelper;

public final class SendSmsCodeCallback implements NetworkHelper.NetworkCallback<SendSmsCodeResponse> {
    public final ResultCallback<SendSmsCodeResponse> callback;

    public SendSmsCodeCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(SendSmsCodeResponse response) {
        // The response is already a SendSmsCodeResponse, so the cast always succeeds, and a null
        // response reaches the caller as null.
        callback.onSuccess((SendSmsCodeResponse) response);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        // The isEnhancedCaptchaNeeded flag is dropped.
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
