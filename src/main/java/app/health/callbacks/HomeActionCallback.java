/*
 * Turns the outcome of a network action whose response body is not used into a boolean result. Any
 * success, whatever the body, gives true, and a failure forwards its code and message. Lifecycle
 * and special-error events keep the network callback's default handling.
 */
package app.health.callbacks;

import androidx.annotation.Nullable;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.network.NetworkHelper;

public final class HomeActionCallback implements NetworkHelper.NetworkCallback<Object>{
    public final ResultCallback<Boolean> callback;
    
    public HomeActionCallback(ResultCallback<Boolean> callback){
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public  void onSpecialError(int code, @androidx.annotation.NonNull String errorMsg) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onFailure(@androidx.annotation.NonNull String errorMsg, int errorCode, boolean specialError) {
        callback.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        // The body may be null; it is never inspected.
        callback.onSuccess(true);
    }
}
