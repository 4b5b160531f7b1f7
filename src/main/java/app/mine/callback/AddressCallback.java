/*
 * Turns a NetworkHelper response into a ResultCallback<Address>. A non-null body is passed on as
 * the Address, a null body becomes error -4, and a failure passes its code and message through.
 * Other lifecycle events go to NetworkCallback's defaults.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
public final class AddressCallback implements NetworkHelper.NetworkCallback {

    public final ResultCallback<Address> callback;

    public AddressCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast assumes the body is an Address; a body of another type throws
        // ClassCastException here instead of reaching onError.
        Address address = (Address) obj;
        if (address != null) {
            this.callback.onSuccess(address);
        } else {
            this.callback.onError(-4, "数据为空");
        }
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        // onError takes the code first, the reverse of onFailure's parameter order.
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
