package app.login.network;

import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel;

/**
 * Results arrive through the view model callbacks rather than as return values.
 */
public interface ForgetPasswordApi {
    // 验证短信验证码
    void verifySmsCode2(String phone, String code, long passTimestampMs, ForgetPasswordViewModel.VerifySmsCodeResultCallback callback);
    
    // 重置密码
    void resetPassword2(String phone, String password, String code, ForgetPasswordViewModel.ResetPasswordResultCallback callback);
}
