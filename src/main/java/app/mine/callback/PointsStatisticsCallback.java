/*
 * Passes a Pair of points statistics and records from a NetworkHelper response to a
 * ResultCallback. A null body becomes error -4 with the same fixed message AddressCallback uses,
 * and failures keep their code and message. Other lifecycle events use NetworkCallback's defaults.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.PointsRecord;
import com.selbedex.crabapple.mine.model.PointsRecordStatistics;
import com.selbedex.crabapple.network.NetworkHelper;

import kotlin.Pair;
import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PointsStatisticsCallback implements NetworkHelper.NetworkCallback {

    public final ResultCallback<Pair<PointsRecordStatistics, List<PointsRecord>>> callback;

    public PointsStatisticsCallback(ResultCallback callback) {
        // Unchecked cast: the raw callback is assumed to accept that Pair type.
        this.callback = (ResultCallback<Pair<PointsRecordStatistics, List<PointsRecord>>>) (ResultCallback) callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only the Pair itself is cast. Its two elements are passed on unchecked, so a type
        // mismatch shows up only where the receiver reads them.
        Pair pair = (Pair) obj;
        if (pair != null) {
            this.callback.onSuccess(pair);
        } else {
            this.callback.onError(-4, "数据为空");
        }
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }
}
