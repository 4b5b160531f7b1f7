/*
 * After a successful Boolean request, fetches the face history again and hands that list to the
 * caller. A failure goes to the caller with no reload, and the other hooks keep the interface
 * defaults.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

public final class FaceHistoryCallback implements NetworkHelper.NetworkCallback<Boolean> {
    public final AiTranslatorRepositoryImpl repository;
    public final ResultCallback<List<FaceHistoryItem>> callback;

    public FaceHistoryCallback(AiTranslatorRepositoryImpl repository, ResultCallback<List<FaceHistoryItem>> callback) {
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
    public final void onSuccess(Boolean response) {
        // Page 1 with Integer.MAX_VALUE as page size asks for the whole history in one page. The
        // caller's callback receives the result or error of this second request, not of the first.
        repository.fetchFaceHistory(1, Integer.MAX_VALUE, callback);
    }
}
