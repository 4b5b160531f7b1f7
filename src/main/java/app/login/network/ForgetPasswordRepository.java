/*
 * Starts password-reset network requests through NetworkHelper and keeps each request's Disposable
 * in a public field. Each method builds the service call, wraps the caller's ResultCallback in an
 * adapter that converts the raw response, and passes both to executeRequest.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.ResetPasswordRequest;
import com.selbedex.crabapple.network.NetworkClient;
import com.selbedex.crabapple.network.NetworkHelper;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 忘记密码仓库实现
 */
public final class ForgetPasswordRepository implements ForgetPasswordApi {
    
    // 短信验证请求和重置密码请求的引用
    public Disposable verifySmsDisposable;
    public Disposable resetPasswordDisposable;

    public ForgetPasswordRepository() {
    }

    @Override
    public void verifySmsCode2(String phone, String code, long passTimestampMs, ResultCallback callback) {
        // Each call replaces the stored handle, so only the most recent verification request can
        // be cancelled through this field.
        verifySmsDisposable = NetworkHelper.INSTANCE.executeRequest(
                NetworkClient.INSTANCE.getApiService().verifySmsCode(phone, code, passTimestampMs), 
                new VerifySmsCallback(callback)
        );
    }

    @Override
    public void resetPassword2(String phone, String password, String code, ResultCallback callback) {
        // The request body takes the values in phone, password, code order, which differs from the
        // order of this method's own parameters.
        ResetPasswordRequest request = new ResetPasswordRequest(phone, password, code);
        resetPasswordDisposable = NetworkHelper.INSTANCE.executeRequest(
                NetworkClient.INSTANCE.getApiService().resetPassword(request), 
                new ResetPasswordCallback(callback)
        );
    }
}
