/*
 * Unwraps the list of available eSIM packages from a network response, passes it to a result
 * callback, and forwards failures as an error code and message. Lifecycle and special-error events
 * use the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.EmptyList;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.iot.model.AvailableESimPackageListResponse;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class EsimPackageCallback implements NetworkHelper.NetworkCallback<AvailableESimPackageListResponse> {
    public final ResultCallback<List<AvailableESimPackage>> callback;

    public EsimPackageCallback(ResultCallback<List<AvailableESimPackage>> callback) {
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
    public void onSuccess(@Nullable AvailableESimPackageListResponse availableESimPackageListResponse) {
        // The response and its list may each be null, and both cases fall back to Kotlin's shared
        // empty list. On success, callers therefore always receive a non-null list; for example, a
        // null response gives an empty list rather than null.
        List<AvailableESimPackage> list = availableESimPackageListResponse != null ? availableESimPackageListResponse.getList() : null;
        callback.onSuccess(
                list!=null ? list: EmptyList.INSTANCE
        );
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
