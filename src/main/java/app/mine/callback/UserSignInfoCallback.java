/*
 * Hands a UserSignInfo from a NetworkHelper response to a ResultCallback and follows the same
 * pattern as AddressCallback. A non-null body is passed on, failures are forwarded with their code
 * and message, and the other lifecycle events are left to NetworkCallback's defaults.
 */
package app.mine.callback;

import com.selbedex.crabapple.mine.model.UserSignInfo;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;
public final class UserSignInfoCallback implements NetworkHelper.NetworkCallback {

    public final ResultCallback<UserSignInfo> callback;

    public UserSignInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A null body is reported as error -4, as AddressCallback does in that case.
        UserSignInfo userSignInfo = (UserSignInfo) obj;
        // The cast above throws ClassCastException for a body of another type, so only a real null
        // reaches the error branch.
        if (userSignInfo != null) {
            this.callback.onSuccess(userSignInfo);
        } else {
            this.callback.onError(-4, "数据为空");
        }
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean flag) {
        // A null errorMsg throws here and is never reported through onError.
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
