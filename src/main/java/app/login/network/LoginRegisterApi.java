/*
 * Declares the login and registration operations, each delivering its outcome through a
 * ResultCallback.
 */
package app.login.network;

import com.selbedex.crabapple.login.model.TokenResponse;

public interface LoginRegisterApi {
    void loginWithSms(ResultCallback<TokenResponse> callback, String phone, String code);
    /**
     * Only captcha login reports a LoginResult, which may hold either a ticket or tokens; the
     * other methods deliver a TokenResponse directly.
     */
    void loginWithCaptcha(String username, String captcha, String sessionId, String imei, String macadr, ResultCallback<LoginResult> callback);
    void loginWithPassword(String username, String password, String imei, ResultCallback<TokenResponse> callback);
    void register(String name, String phone, String code, String pwd, ResultCallback<TokenResponse> callback);
}
