/*
 * Adapts NetworkHelper's callback for a record deletion into a Boolean ResultCallback. Any success
 * reports true. A failure passes on its code, with replacement text for 404 and 500. Start, finish
 * and special-error events keep the interface's default behaviour.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.network.NetworkHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RecordDeleteCallback implements NetworkHelper.NetworkCallback<Object> {
    public final ResultCallback<Boolean> callback;

    public RecordDeleteCallback(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onSpecialError(int code, String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onSuccess(Object data) {
        // The response body is ignored; reaching onSuccess is what counts as a deleted record.
        this.callback.onSuccess(true);
    }

    @Override // com.selbedex.crabapple.network.NetworkHelper.NetworkCallback
    public void onFailure(String errorMsg, int code, boolean isNetworkError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        String message = errorMsg;
        // Only 404 (recording not found) and 500 (server error, retry later) get fixed messages;
        // other codes keep the server's errorMsg.
        switch (code) {
            case 404:
                message = "录音资源不存在";
                break;
            case 500:
                message = "服务器错误，请稍后重试";
                break;
        }
        this.callback.onError(code, message);
    }
}
