/*
 * Converts the first sleep record from a network response into SleepData for a result callback.
 * How the record is converted depends on whether the stored device type equals the smart-ring
 * code. Failures pass on their code and message, and lifecycle events use the default handling.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.DeviceType;
import com.selbedex.crabapple.iot.model.SleepData;
import com.selbedex.crabapple.iot.model.SleepDataDTO;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class SleepCallback implements NetworkHelper.NetworkCallback<List<? extends SleepDataDTO>> {
    /**
     * Device type code, compared with the code of DeviceType.SMART_RING to choose how SleepData is
     * built.
     */
    public final int deviceType;
    public final ResultCallback<SleepData> callback;

    public SleepCallback(int deviceType, ResultCallback<SleepData> callback) {
        this.deviceType = deviceType;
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
    public void onSuccess(@Nullable List<? extends SleepDataDTO> data) {
        final int smartRing = DeviceType.SMART_RING.getCode();
        // For example, when deviceType equals the smart-ring code, from is called with true; any
        // other code gives false.
        boolean ring = this.deviceType == smartRing;

        // A null or empty list delivers null as a success rather than as an error.
        SleepDataDTO sleepDataDTO = data != null ? CollectionsKt.firstOrNull(data) : null;
        callback.onSuccess(sleepDataDTO != null ? SleepData.Companion.from(sleepDataDTO, ring) : null);
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }
}
