/*
 * Receives a list of heart-rate DTOs and delivers one HeartRateData, converted from the first
 * element by HeartRateDataKt.toHeartRateData. Both failures and empty replies end in onSuccess
 * with null, never in onError. The remaining hooks use the interface defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.HeartRateData;
import com.selbedex.crabapple.iot.model.HeartRateDataDTO;
import com.selbedex.crabapple.iot.model.HeartRateDataKt;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;

/** Converts the first heart-rate DTO of the list to {@link HeartRateData}; failures yield {@code null}. */
public final class HeartRateCallback implements NetworkHelper.NetworkCallback<List<HeartRateDataDTO>> {
    public final ResultCallback<HeartRateData> callback;

    public HeartRateCallback(ResultCallback<HeartRateData> heartRateDataCallback) {
        this.callback = heartRateDataCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean specialError) {
        // A failure is delivered as a successful null result, the same value as an empty reply;
        // its code, message and specialError flag are not passed on.
        this.callback.onSuccess(null);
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
    public final void onSuccess(List<HeartRateDataDTO> o) {
        HeartRateDataDTO heartRateDataDTO;
        List list = (List) o;
        ResultCallback resultCallback = this.callback;
        // Only the first DTO is converted. A null list, an empty list or a null first element
        // yields null. Example: a list of three DTOs delivers the conversion of element 0 and
        // ignores the other two.
        HeartRateData data = (list == null || (heartRateDataDTO = (HeartRateDataDTO) CollectionsKt.firstOrNull(list)) == null) ? null : HeartRateDataKt.toHeartRateData(heartRateDataDTO);
        resultCallback.onSuccess(data);
    }
}
