/*
 * Passes a String result and any error through to the wrapped callback unchanged. A null message
 * or a null or non-String result throws at the cast or null check before the wrapped callback sees
 * it.
 */
package app.ai;

import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StringResultCallback2 implements ResultCallback {
    public final ResultCallback<String> callback;

    public StringResultCallback2(ResultCallback<String> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onError(int i, @NotNull String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(i, errorMsg);
    }

    @Override
    public final void onSuccess(Object obj) {
        String data = (String) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        this.callback.onSuccess(data);
    }
}
