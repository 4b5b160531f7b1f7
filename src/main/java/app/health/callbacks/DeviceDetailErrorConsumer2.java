/*
 * Turns an RxJava error into a ResultCallback failure for device-detail requests.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.DeviceDetailData;

import app.login.network.ResultCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceDetailErrorConsumer2<T> implements Consumer {
    public final ResultCallback<DeviceDetailData> callback;

    public DeviceDetailErrorConsumer2(ResultCallback<DeviceDetailData> deviceDetailCallback) {
        this.callback = deviceDetailCallback;
    }

    @Override
    public final void accept(Object obj) {
        String message;
        Throwable error = (Throwable) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // A Throwable created without a message returns null here, so a fixed network-failure text
        // is used instead.
        message = error.getMessage();
        if (message == null) {
            message = "网络请求失败";
        }
        // The code is always -1; no status is taken from the Throwable.
        this.callback.onError(-1, message);
    }
}
