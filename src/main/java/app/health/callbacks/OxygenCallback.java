/*
 * Converts the first blood-oxygen record from a network response into OxygenData for a result
 * callback. This callback never calls onError: an empty list, a null body and a failed request all
 * deliver null through onSuccess. Callers must therefore treat null as meaning no data.
 */
package app.health.callbacks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.BloodOxygenDataDTO;
import com.selbedex.crabapple.iot.model.OxygenData;
import com.selbedex.crabapple.iot.model.OxygenDataKt;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class OxygenCallback implements NetworkHelper.NetworkCallback<List<? extends BloodOxygenDataDTO>> {
    public final ResultCallback<OxygenData> callback;

    public OxygenCallback(ResultCallback<OxygenData> callback) {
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
    public void onSuccess(@Nullable List<? extends BloodOxygenDataDTO> list) {
        // Only the first list entry is used. For example, a list of three records yields
        // OxygenData built from the first, and an empty list yields null.
        BloodOxygenDataDTO oxygenData = list != null ? CollectionsKt.firstOrNull(list) : null;
        callback.onSuccess(oxygenData != null ? OxygenDataKt.toOxygenData(oxygenData) : null);
    }

    @Override
    public void onFailure(@NonNull String errorMsg, int errorCode, boolean specialError) {
        // A failed request is reported as an empty result, not as an error.
        callback.onSuccess(null);
    }
}
