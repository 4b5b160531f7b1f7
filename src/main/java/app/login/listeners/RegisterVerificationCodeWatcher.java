/*
 * After each edit, copies the register form's verification-code text into the view model's
 * verification-code LiveData. It does no validation and makes no UI change.
 */
package app.login.listeners;

import androidx.lifecycle.MutableLiveData;

/**
 * 注册验证码输入监听器
 */
public final class RegisterVerificationCodeWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterVerificationCodeWatcher(@org.jetbrains.annotations.NotNull()
    com.selbedex.crabapple.login.fragment.RegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @java.lang.Override()
    public void beforeTextChanged(@org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int count, int after) {
    }
    
    @java.lang.Override()
    public void onTextChanged(@org.jetbrains.annotations.Nullable()
    java.lang.CharSequence text, int start, int before, int count) {
    }
    
    @java.lang.Override()
    public void afterTextChanged(@org.jetbrains.annotations.Nullable()
    android.text.Editable s) {
        // The LiveData is looked up on every change instead of being cached, so it follows
        // whatever the view model returns at that moment.
        MutableLiveData<String> verificationCode = fragment.getViewModel().getVerificationCode();
        String code;
        if (s == null || (code = s.toString()) == null) {
            // A null Editable is stored as "" instead of null.
            code = "";
        }
        // setValue has to run on the main thread, and TextWatcher callbacks are delivered there.
        verificationCode.setValue(code);
    }
}
