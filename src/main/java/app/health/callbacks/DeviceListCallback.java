/*
 * Forwards a device list from a network reply to a ResultCallback, and forwards failures as code
 * and message through onError. The start, finish and special-error hooks keep the interface
 * defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;
import kotlin.collections.EmptyList;

/** Passes a {@code List<Device>} on, using an empty list when none is returned. */
public final class DeviceListCallback implements NetworkHelper.NetworkCallback<List<Device>> {
    public final ResultCallback<List<Device>> callback;

    public DeviceListCallback(ResultCallback<List<Device>> baseCallback) {
        this.callback = baseCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean specialError) {
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(List<Device> o) {
        List list = (List) o;
        // A null body becomes Kotlin's shared empty list, so this path never hands null to the
        // receiver. A non-null list, even an empty one, is passed through as is.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        this.callback.onSuccess(list);
    }
}
