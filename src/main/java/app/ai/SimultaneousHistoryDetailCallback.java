/*
 * Returns the locally held SimultaneousHistoryDetail once the server accepts a request. The reply
 * body is never read, and failures are forwarded as code and message.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class SimultaneousHistoryDetailCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<SimultaneousHistoryDetail> callback;
    /**
     * This detail was captured at construction. It is returned on success instead of anything
     * parsed from the response.
     */
    public final SimultaneousHistoryDetail detail;

    public SimultaneousHistoryDetailCallback(ResultCallback<SimultaneousHistoryDetail> callback, SimultaneousHistoryDetail detail) {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // whichMethod is dropped.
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
        // Any payload, including null, counts as success here.
        callback.onSuccess(detail);
    }
}
