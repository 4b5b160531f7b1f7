/*
 * Chains two requests. When the first call succeeds, its payload is discarded and the repository
 * fetches the face history again. The same ResultCallback is passed along, so the caller only ever
 * sees the list from that second fetch, or an error from either step.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

import java.util.List;

public final class FaceHistoryListCallback implements NetworkHelper.NetworkCallback<Object> {
    /**
     * This repository serves the follow-up request after success.
     */
    public final AiTranslatorRepositoryImpl repository;
    /**
     * The callback is handed unchanged to fetchFaceHistory, so it also receives that call's
     * outcome.
     */
    public final ResultCallback<List<FaceHistoryItem>> callback;

    public FaceHistoryListCallback(AiTranslatorRepositoryImpl repository, ResultCallback<List<FaceHistoryItem>> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // If the first request fails, no reload is attempted.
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

    /**
     * The response object is ignored whatever its type or value.
     */
    @Override
    public final void onSuccess(Object t) {
        // Reload the whole face history in a single page
        repository.fetchFaceHistory(1, Integer.MAX_VALUE, callback);
    }
}
