/*
 * Turns a NetworkHelper response into a ResultCallback<Boolean>. Any successful response becomes
 * true, and a failure passes its code and message on. Start, finish and special-error events go to
 * NetworkCallback's default behaviour and are not passed to the wrapped callback by this class.
 */
package app.mine.callback;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
public final class AddressBooleanCallback implements NetworkHelper.NetworkCallback<Object> {

    public final ResultCallback<Boolean> callback;

    public AddressBooleanCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The body is ignored, so even a null body reports true.
        this.callback.onSuccess(true);
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        // Throws if errorMsg is null, in which case onError is not called.
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // onError takes the code before the message, the reverse of onFailure's order.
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
