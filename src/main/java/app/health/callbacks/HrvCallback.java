/*
 * Receives a list of HRV DTOs and delivers one HrvData, converted from the first element by
 * HrvDataKt.toHrvData. Network failures are forwarded through onError with their code and message.
 * Start, finish and special-error use the interface defaults.
 */
package app.health.callbacks;

import com.selbedex.crabapple.iot.model.HrvData;
import com.selbedex.crabapple.iot.model.HrvDataKt;
import com.selbedex.crabapple.iot.model.HrvDtoData;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;

/** Converts the first HRV DTO of the list to {@link HrvData}. */
public final class HrvCallback implements NetworkHelper.NetworkCallback<List<HrvDtoData>> {
    public final ResultCallback<HrvData> callback;

    public HrvCallback(ResultCallback<HrvData> hrvDataCallback) {
        this.callback = hrvDataCallback;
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
    public final void onSuccess(List<HrvDtoData> o) {
        HrvDtoData hrvDtoData;
        List list = (List) o;
        ResultCallback resultCallback = this.callback;
        // A null list, an empty list or a null first element gives a successful null, not an
        // error. Example: for [a, b] only a is converted and b is ignored.
        HrvData data = (list == null || (hrvDtoData = (HrvDtoData) CollectionsKt.firstOrNull(list)) == null) ? null : HrvDataKt.toHrvData(hrvDtoData);
        resultCallback.onSuccess(data);
    }
}
