/*
 * After each edit, copies the register form's confirm-password text into the view model's
 * confirm-password LiveData. It does no validation and makes no UI change of its own.
 */
package app.login.listeners;

/**
 * 注册确认密码输入监听器
 */
public final class RegisterConfirmPasswordWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterConfirmPasswordWatcher(@org.jetbrains.annotations.NotNull()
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
        String confirmPassword;
        // A null Editable is stored as "" instead of null.
        if (s == null || (confirmPassword = s.toString()) == null) {
            confirmPassword = "";
        }
        // RegisterPasswordWatcher reads this LiveData to decide whether to re-check the password
        // match, so it must stay current even though nothing is shown here.
        fragment.getViewModel().getConfirmPassword().setValue(confirmPassword);
    }
}
