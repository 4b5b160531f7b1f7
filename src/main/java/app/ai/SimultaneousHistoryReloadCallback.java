/*
 * Turns a successful request, whatever its response body, into a fresh fetch of the simultaneous
 * history, whose list or error then goes to the caller. A failure of the first request is passed
 * on directly.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class SimultaneousHistoryReloadCallback implements NetworkHelper.NetworkCallback<Object> {
    public final AiTranslatorRepositoryImpl repository;
    public final ResultCallback<List<SimultaneousHistoryItem>> callback;

    public SimultaneousHistoryReloadCallback(AiTranslatorRepositoryImpl repository,
            ResultCallback<List<SimultaneousHistoryItem>> callback) {
        this.repository = repository;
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
        // Page 1 with Integer.MAX_VALUE as page size requests the full history at once, so the
        // caller sees the list as it stands after the change.
        repository.fetchSimultaneousHistory(1, Integer.MAX_VALUE, callback);
    }
}
