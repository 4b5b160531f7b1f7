/*
 * Error handler for a device-detail subscription that reports any failure to the ResultCallback
 * with code -1.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailErrorConsumer<T> implements Consumer<Throwable> {
    public final ResultCallback<DeviceDetailData> callback;

    public DeviceDetailErrorConsumer(ResultCallback<DeviceDetailData> callback) {
        this.callback = callback;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = error.getMessage();
        // A Throwable without a message falls back to a fixed network-request-failed text, so
        // onError always receives a non-null message.
        if (message == null) {
            message = "网络请求失败";
        }
        this.callback.onError(-1, message);
    }
}
