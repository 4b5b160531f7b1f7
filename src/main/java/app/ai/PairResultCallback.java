/*
 * Adapts a String result into a Pair of the fixed key and that result for a callback that expects
 * pairs. Errors pass through unchanged.
 */
package app.ai;

import kotlin.Pair;
import app.login.network.ResultCallback;

public final class PairResultCallback implements ResultCallback {
    public final ResultCallback<Pair<String, String>> callback;
    public final String key;

    public PairResultCallback(ResultCallback<Pair<String, String>> resultCallback, String key) {
        this.callback = resultCallback;
        this.key = key;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-String result throws ClassCastException here. A null result becomes the pair's
        // second element.
        String result = (String) obj;
        this.callback.onSuccess(new Pair<>(this.key, result));
    }
}
