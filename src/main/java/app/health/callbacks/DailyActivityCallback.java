/*
 * Forwards daily activity data from a network request to a result callback unchanged, and turns a
 * network failure into an error with the same code and message. Lifecycle events and special
 * errors use the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.DailyActivityData;
import com.selbedex.crabapple.network.NetworkHelper;

public final class DailyActivityCallback implements NetworkHelper.NetworkCallback<DailyActivityData> {
    public final ResultCallback<DailyActivityData> callback;

    public DailyActivityCallback(ResultCallback<DailyActivityData> callback) {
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
    public void onSuccess(@Nullable DailyActivityData dailyActivityData) {
        // A null body is passed through as a null success, so callers of the result callback must
        // handle null themselves.
        callback.onSuccess(dailyActivityData);
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
