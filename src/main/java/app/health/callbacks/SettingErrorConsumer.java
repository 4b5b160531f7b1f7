/*
 * Turns an error from a setting load into a result-callback error with code -1. It uses the
 * throwable's message, or a fixed fallback when the throwable has none.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;

import io.reactivex.rxjava3.functions.Consumer;

public final class SettingErrorConsumer<T> implements Consumer<Throwable> {
    public final ResultCallback<Object> callback;

    public SettingErrorConsumer(ResultCallback<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable th) {
        String message = th.getMessage();
        if (message == null) {
            message = "load setting failed";
        }
        callback.onError(-1, message);
    }
}
