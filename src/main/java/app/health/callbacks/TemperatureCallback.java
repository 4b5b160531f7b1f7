/*
 * Converts the first temperature record from a network response into TemperatureData for a result
 * callback. Network failures are reported as errors with their code and message, while an empty or
 * null list succeeds with null.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.TemperatureData;
import com.selbedex.crabapple.iot.model.TemperatureDataKt;
import com.selbedex.crabapple.iot.model.TemperatureDtoData;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class TemperatureCallback implements NetworkHelper.NetworkCallback<List<? extends TemperatureDtoData>> {
    public final ResultCallback<TemperatureData> callback;

    public TemperatureCallback(ResultCallback<TemperatureData> callback) {
        this.callback = callback;
    }

    /**
     * Lifecycle and special-error events keep the network callback's default handling.
     */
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
    public void onSuccess(@Nullable List<? extends TemperatureDtoData> list) {
        // Only the first entry counts. For example, two records give TemperatureData built from
        // the first, and an empty list gives null.
        TemperatureDtoData temperatureData = list != null ? CollectionsKt.firstOrNull(list) : null;
        callback.onSuccess(temperatureData != null ? TemperatureDataKt.toTemperatureData(temperatureData) : null);
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
