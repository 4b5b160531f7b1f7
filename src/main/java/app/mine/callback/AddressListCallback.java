/*
 * Delivers a list of addresses from a NetworkHelper response to a ResultCallback. Because a null
 * body becomes an empty list, a missing body is never reported as an error. Failures pass their
 * code and message through, and start, finish and special errors use NetworkCallback's defaults.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.Address;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.EmptyList;
public final class AddressListCallback implements NetworkHelper.NetworkCallback {

    public final ResultCallback<List<Address>> callback;

    public AddressListCallback(ResultCallback callback) {
        // Unchecked cast: the raw callback is assumed to accept a List<Address>.
        this.callback = (ResultCallback<List<Address>>) (ResultCallback) callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Elements are not checked, so a list of another type fails only where an element is read
        // as an Address.
        List list = (List) obj;
        // A missing list is delivered as an empty one
        if (list == null) {
            // Kotlin's emptyList is read-only, so the receiver must not add to it.
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        this.callback.onSuccess(list);
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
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
