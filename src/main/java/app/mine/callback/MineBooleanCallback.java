/*
 * Adapts a NetworkHelper callback to a ResultCallback<Boolean>. Success always reports true
 * whatever the body holds, and a failure forwards its code and message. Start, finish and special
 * errors are left to NetworkCallback's default handling and are not forwarded by this class.
 */
package app.mine.callback;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
public final class MineBooleanCallback implements NetworkHelper.NetworkCallback<Object> {

    public final ResultCallback<Boolean> callback;

    public MineBooleanCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The response object is never read, so a null body still counts as success.
        this.callback.onSuccess(true);
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        // A null errorMsg throws here, before onError is reached.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // The code and message swap places: onError gets the code first.
        this.callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }
}
