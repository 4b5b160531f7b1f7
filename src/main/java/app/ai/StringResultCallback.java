/*
 * Adapts a network callback that yields a string body to a ResultCallback<String>. A non-null body
 * goes to onSuccess. A null body becomes error -1 with a fixed import-failure message, and network
 * failures pass their code and message straight through. The lifecycle hooks use the interface
 * defaults.
 */
package app.ai;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.network.NetworkHelper;

public final class StringResultCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<String> callback;

    public StringResultCallback(ResultCallback<String> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onFailure(String errorMsg, int code, boolean flag) {
        this.callback.onError(code, errorMsg);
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
    public void onSuccess(Object o) {
        // The body must be a String or null; any other type makes the cast throw before the null
        // check.
        String body = (String) o;
        if (body != null) {
            this.callback.onSuccess(body);
        } else {
            this.callback.onError(-1, "导入失败");
        }
    }
}
