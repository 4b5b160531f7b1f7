/*
 * Turns a text translation network response into a ResultCallback of history items. Failures are
 * forwarded with their HTTP code and message, and the lifecycle hooks delegate to the interface
 * defaults.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;
import kotlin.collections.EmptyList;

import java.util.List;

public final class TextTranslationCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<List<TextTranslationHistoryItem>> callback;

    public TextTranslationCallback(ResultCallback<List<TextTranslationHistoryItem>> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(String errorMsg, int httpCode, boolean special) {
        this.callback.onError(httpCode, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onSuccess(Object obj) {
        // The payload is ignored. Success always delivers an empty list, so the caller learns only
        // that the request succeeded.
        this.callback.onSuccess(EmptyList.INSTANCE);
    }
}
