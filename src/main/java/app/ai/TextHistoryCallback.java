package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.Collections;
import java.util.List;

/**
 * Maps a successful request returning an Integer to an empty text translation history list, and
 * forwards failures as their code and message. Start, finish and special-error hooks use the
 * interface defaults.
 */
public final class TextHistoryCallback implements NetworkHelper.NetworkCallback<Integer> {
    public final ResultCallback<List<TextTranslationHistoryItem>> callback;

    public TextHistoryCallback(ResultCallback<List<TextTranslationHistoryItem>> callback) {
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
    public final void onSuccess(Integer response) {
        // The Integer body is not read; the caller receives an immutable empty list without a
        // fresh fetch from the server.
        callback.onSuccess(Collections.emptyList());
    }
}
