/*
 * On click, submits a phone-number login. It reads the typed verification code from the binding
 * and the phone from the register view model's phone-login LiveData, then calls phoneNumberLogin
 * with those two values and two fixed strings.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

/**
 * 手机号登录提交按钮点击监听器
 */
public final class PhoneLoginSubmitClickListener implements android.view.View.OnClickListener {
    public final com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment fragment;
    
    public PhoneLoginSubmitClickListener(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        PhoneNumberLoginFragment fragment = this.fragment;
        RegisterViewModel model = fragment.getRegisterViewModel();
        String code = fragment.getBinding().etVerifyCode.getText().toString();
        // Both the code and the phone are coerced to "" when null, so phoneNumberLogin receives
        // four non-null strings.
        String verifyCode = code == null ? "" : code;
        String phone = fragment.getRegisterViewModel().getPhoneLoginPhoneNumber().getValue();
        // The arguments are the code, "iot-app", "3", then the phone. The phone comes from
        // LiveData, not from the field, so it is whatever PhoneLoginPhoneNumberWatcher last
        // stored.
        model.phoneNumberLogin(verifyCode, "iot-app", "3", phone != null ? phone : "");
    }
}
