/*
 * RxJava mapping step that unwraps the Device from an ApiResponse and turns a response without
 * data into an error.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.Device;
import com.selbedex.crabapple.network.ApiResponse;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceDataExtractor<T, R> implements Function {
    public static final DeviceDataExtractor INSTANCE = new DeviceDataExtractor<>();

    public DeviceDataExtractor() {
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object value) {
        ApiResponse response = (ApiResponse) value;
        Intrinsics.checkNotNullParameter(response, "it");
        Device data = (Device) response.getData();
        // A null payload throws IllegalStateException with a fixed message, which RxJava delivers
        // downstream as onError.
        if (data == null) {
            throw new IllegalStateException("设备详情数据为空");
        }
        return data;
    }
}
