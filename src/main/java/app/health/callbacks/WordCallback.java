/*
 * Adapts a NetworkHelper callback to a Boolean ResultCallback. A success reports TRUE, and a
 * failure reports the origin code together with a message.
 */
package app.health.callbacks;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

public final class WordCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    public WordCallback(ResultCallback<Boolean> deleteWordCallback) {
        this.callback = deleteWordCallback;
    }

    @Override
    public final void onFailure(String errorMsg, int originCode, boolean specialError) {
        String finalMsg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // Codes 404 and 500 replace the server text with fixed messages. For example, originCode
        // 404 gives onError(404, the fixed not-found text), while 401 passes errorMsg through
        // unchanged.
        if (originCode == 404) {
            finalMsg = "生词不存在";
        } else if (originCode == 500) {
            finalMsg = "服务器错误，请稍后重试";
        } else {
            finalMsg = null;
        }
        if (finalMsg != null) {
            errorMsg = finalMsg;
        }
        this.callback.onError(originCode, errorMsg);
    }

    @Override
    public final void onFinish() {
        // The lifecycle hooks fall back to the interface's default implementations.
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
    public final void onSuccess(Object obj) {
        // The response payload is ignored; any success is reported as Boolean.TRUE.
        this.callback.onSuccess(Boolean.TRUE);
    }
}
