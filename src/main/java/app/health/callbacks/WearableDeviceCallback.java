/*
 * Passes the wearable device list from a network response to a result callback. A null list is
 * treated as an error, and failures are forwarded with their code and message. Lifecycle and
 * special-error events keep the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.api.WearableDeviceDTO;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class WearableDeviceCallback implements NetworkHelper.NetworkCallback<List<? extends WearableDeviceDTO>> {
    public final ResultCallback<List<WearableDeviceDTO>> callback;

    public WearableDeviceCallback(ResultCallback<List<WearableDeviceDTO>> callback) {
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
    public void onSuccess(@Nullable List<? extends WearableDeviceDTO> list) {
        // A null list gives code -1 with a fixed message, while an empty list is still a success.
        if (list != null) {
            // The cast only narrows the wildcard list type, so the callback receives the same list
            // instance, not a copy.
            callback.onSuccess(
                    (List<WearableDeviceDTO>) list
            );
        } else {
            callback.onError(-1, "获取穿戴设备失败");
        }
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
