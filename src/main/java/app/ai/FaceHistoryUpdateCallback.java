/*
 * Reports the locally held FaceHistoryDetail once the server acknowledges a request. The response
 * body is never inspected, and failures are forwarded as code and message.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.FaceHistoryDetail;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class FaceHistoryUpdateCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<FaceHistoryDetail> callback;
    /**
     * This object was captured at construction. On success it is returned as is, not rebuilt from
     * the server reply.
     */
    public final FaceHistoryDetail detail;

    public FaceHistoryUpdateCallback(ResultCallback<FaceHistoryDetail> callback, FaceHistoryDetail detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // whichMethod is ignored here.
        callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object t) {
        // Even a null or unexpected payload counts as success and yields the stored detail.
        callback.onSuccess(detail);
    }
}
