/*
 * Adapts a network lookup of a single device into a result callback, treating a missing device as
 * an error rather than as a null success.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.network.NetworkHelper;

public final class DeviceCallback implements NetworkHelper.NetworkCallback<Device> {
    public final ResultCallback<Device> callback;

    public DeviceCallback(ResultCallback<Device> callback) {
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
    public void onSuccess(@Nullable Device device) {
        // A null body means no device came back, so callers get error code -1 with a fixed message
        // instead of a null device.
        if (device != null) {
            callback.onSuccess(device);
        } else {
            callback.onError(-1, "未找到设备");
        }
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int code, boolean forceLogout) {
        // The boolean flag is not read, so every failure reaches the callback in the same way.
        callback.onError(code, errorMsg);
    }
}
