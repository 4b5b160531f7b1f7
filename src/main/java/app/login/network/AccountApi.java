/*
 * Declares asynchronous account operations: captcha image fetch, registration, SMS code sending
 * and checking, user lookup and token refresh, each reporting through a ResultCallback rather than
 * a return value.
 */
package app.login.network;

public interface AccountApi {
    void fetchCaptcha(long sessionId, ResultCallback<byte[]> callback);
    void registerAccount(long sessionId, String phone, String code, String password, String uuid, ResultCallback callback);
    void sendSmsCode2(long sessionId, ResultCallback callback, String phone);
    void checkSmsCode(long sessionId, ResultCallback callback, String captcha);
    void getUserInfo(ResultCallback callback, String userId);
    void refreshToken(ResultCallback callback, String refreshToken);
}
