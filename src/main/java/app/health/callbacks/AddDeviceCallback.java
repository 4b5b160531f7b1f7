/*
 * Adapts a network callback whose response body is ignored into a boolean result callback. Any
 * successful response becomes true, and any failure is passed on as an error code and message.
 * Start, finish and special-error events fall through to the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.network.NetworkHelper;

public final class AddDeviceCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    public AddDeviceCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, @NonNull String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        // The payload, even a null one, is discarded, so success alone yields true.
        callback.onSuccess(Boolean.TRUE);
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
