/*
 * Passes the order returned by a submit-order request to a result callback. A null order is
 * treated as an error, and network failures are forwarded with their code and message. Lifecycle
 * and special-error events fall back to the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.SubmitOrder;

public final class SubmitOrderCallback implements NetworkHelper.NetworkCallback<SubmitOrder> {
    public final ResultCallback<SubmitOrder> callback;

    public SubmitOrderCallback(ResultCallback<SubmitOrder> callback) {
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
    public void onSuccess(@Nullable SubmitOrder submitOrder) {
        // A null body yields code -1 with a fixed message, so onSuccess only ever receives a
        // non-null order.
        if (submitOrder != null) {
            callback.onSuccess(submitOrder);
        } else {
            callback.onError(-1, "Order not found");
        }
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
