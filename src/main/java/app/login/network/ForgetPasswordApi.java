/*
 * Declares the two asynchronous steps of a password reset, each reporting through a
 * ResultCallback.
 */
package app.login.network;

public interface ForgetPasswordApi {
    // 验证短信验证码
    void verifySmsCode2(String phone, String code, long passTimestampMs, ResultCallback callback);
    
    // 重置密码
    void resetPassword2(String phone, String password, String code, ResultCallback callback);
}
