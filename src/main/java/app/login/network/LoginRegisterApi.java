package app.login.network;

import com.selbedex.crabapple.login.viewmodel.LoginViewModel;
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

/**
 * Argument order differs between methods: SMS login takes the callback first, while the others
 * take it last.
 */
public interface LoginRegisterApi {
    void loginWithSms(LoginViewModel.SmsLoginResultCallback callback, String phone, String code);
    void loginWithCaptcha(String username, String captcha, String sessionId, String imei, String macadr, LoginViewModel.CaptchaLoginResultCallback callback);
    void loginWithPassword(String username, String password, String imei, LoginViewModel.PasswordLoginResultCallback callback);
    void register(String name, String phone, String code, String pwd, RegisterViewModel.RegisterTokenResultCallback callback);
}
