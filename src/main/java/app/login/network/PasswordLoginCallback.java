/*
 * Adapts a NetworkHelper callback carrying a parsed TokenResponse for password login to the app's
 * ResultCallback. Success passes the token object through as is, and failure forwards only the
 * error code and message. Lifecycle and special-error events are left to the interface's default
 * handlers.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.TokenResponse;
import com.selbedex.crabapple.network.NetworkHelper;

public final class PasswordLoginCallback implements NetworkHelper.NetworkCallback<TokenResponse> {
    public final ResultCallback<TokenResponse> callback;

    public PasswordLoginCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TokenResponse response) {
        // The response already has the TokenResponse type, so the cast never fails and null passes
        // through unchanged.
        callback.onSuccess((TokenResponse) response);
    }

    @Override
    public void onFailure(String errorMessage, int errorCode, boolean isEnhancedCaptchaNeeded) {
        // The isEnhancedCaptchaNeeded flag is dropped here.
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
