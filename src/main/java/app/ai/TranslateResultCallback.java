/*
 * Chains two steps. The string from a first request is handed on to resolveLocalPath, and the
 * caller then receives a Pair whose first element is that string and whose second is whatever
 * resolveLocalPath delivers.
 */
package app.ai;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;

import kotlin.Pair;
import app.login.network.ResultCallback;

public final class TranslateResultCallback implements ResultCallback {
    public final ResultCallback<Pair<String, String>> callback;
    public final String key;
    public final AiTranslatorRepositoryImpl repository;

    public TranslateResultCallback(AiTranslatorRepositoryImpl aiTranslatorRepositoryImpl, String key, ResultCallback<Pair<String, String>> pairCallback) {
        this.repository = aiTranslatorRepositoryImpl;
        this.key = key;
        this.callback = pairCallback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        // The stored key is passed to resolveLocalPath as its argument, not put into the pair.
        // PairResultCallback forwards any error from that lookup to the same pair callback.
        this.repository.resolveLocalPath(new PairResultCallback(this.callback, result), this.key);
    }
}
