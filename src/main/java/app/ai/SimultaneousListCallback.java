/*
 * Answers a successful request with an empty simultaneous history list and passes failures on as
 * code and message, keeping the interface defaults for the other hooks.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.Collections;
import java.util.List;

public final class SimultaneousListCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<List<SimultaneousHistoryItem>> callback;

    public SimultaneousListCallback(ResultCallback<List<SimultaneousHistoryItem>> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int errorCode, boolean success) {
        callback.onError(errorCode, errorMsg);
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
    public final void onSuccess(Object response) {
        // No reload happens, so the caller gets an empty list regardless of the response.
        // Collections.emptyList is immutable, so a receiver that adds items must copy it first.
        callback.onSuccess(Collections.emptyList());
    }
}
