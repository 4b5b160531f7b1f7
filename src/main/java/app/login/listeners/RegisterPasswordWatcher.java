/*
 * After each edit to the register password field, stores the password in the view model and
 * validates it in real time. The result is rendered through AgreementTextHelper.showErrorState
 * with a white and a red background resource. When a confirmation has been typed and its field is
 * not focused, the confirm-password field is then re-validated against the new password, so a
 * mismatch is shown or cleared as the first password changes.
 */
package app.login.listeners;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import login.register.AgreementTextHelper;
import login.register.InputValidator;

/**
 * 注册密码输入监听器
 */
public final class RegisterPasswordWatcher implements android.text.TextWatcher {
    public final com.selbedex.crabapple.login.fragment.RegisterFragment fragment;
    
    public RegisterPasswordWatcher(@org.jetbrains.annotations.NotNull()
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
        // Starts as "" so that a null confirm-password LiveData value leads to skipping the match
        // check below.
        String confirmPassword = "";
        String password;
        if (s == null || (password = s.toString()) == null) {
            password = "";
        }
        RegisterFragment fragment = this.fragment;
        // The stored password is updated before validation, so the view model holds the latest
        // text even when it is invalid.
        fragment.getViewModel().getPassword().setValue(password);
        // Only the message from the result is passed on below. How the two background resources
        // are used is left to showErrorState.
        InputValidator.ValidationResult result = fragment.getViewModel().validatePasswordInRealTime(password);
        Context context = fragment.requireContext();
        TextView pwdError = fragment.getBinding().pwdError;
        EditText etPassword = fragment.getBinding().etPassword;
        AgreementTextHelper.showErrorState(context, pwdError, etPassword, result.getMessage(), R.drawable.btn_white_bg_100,
                R.drawable.btn_register_red_error_bg);
        String currentConfirm = fragment.getViewModel().getConfirmPassword().getValue();
        if (currentConfirm != null) {
            confirmPassword = currentConfirm;
        }
        // 确认密码已填写且不在编辑中时，重新校验两次密码是否一致
        if (confirmPassword.length() > 0 && !fragment.getBinding().etConfirmPassword.hasFocus()) {
            // Example: a confirmation of "" skips this block. A confirmation of "abc" while
            // etConfirmPassword has focus also skips it. A confirmation of "abc" with focus
            // elsewhere re-runs the check against the new password.
            String confirmError = fragment.getViewModel().validateConfirmPasswordInRealTime(password, confirmPassword);
            // requireContext is fetched again here and throws if the fragment has detached.
            Context confirmContext = fragment.requireContext();
            TextView confirmPwdError = fragment.getBinding().confirmPwdError;
            EditText etConfirmPassword = fragment.getBinding().etConfirmPassword;
            AgreementTextHelper.showErrorState(confirmContext, confirmPwdError, etConfirmPassword, confirmError,
                    R.drawable.btn_white_bg_100, R.drawable.btn_register_red_error_bg);
        }
    }
}
