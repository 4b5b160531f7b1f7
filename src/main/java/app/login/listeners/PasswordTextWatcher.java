/*
 * Keeps the forget-password view model and error views in step with the password field. After each
 * edit, the text is stored in the view model and checked with validatePasswordInRealTime. The
 * resulting message is shown under the password field through AgreementTextHelper.showErrorState,
 * with white and red-error backgrounds. If a confirmation has already been typed, it is checked
 * again against the new password and its error view is refreshed the same way. Only
 * afterTextChanged does work.
 */
package app.login.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel;
import login.register.AgreementTextHelper;
import login.register.InputValidator;

import kotlin.jvm.internal.Intrinsics;

// 忘记密码密码文本监听器
public final class PasswordTextWatcher implements TextWatcher {
    public final ForgetPasswordStep2Fragment fragment;

    public PasswordTextWatcher(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        this.fragment = forgetPasswordStep2Fragment;
    }

    public final void afterTextChanged(Editable editable) {
        String password;
        // A null Editable becomes "", so the stored value and the validator input are never null.
        if (editable == null || (password = editable.toString()) == null) {
            password = "";
        }
        ForgetPasswordStep2Fragment fragment = this.fragment;
        // Storing the text first keeps the view model and the shown error based on the same text.
        fragment.getForgetPasswordViewModel().getPassword().setValue(password);
        InputValidator.ValidationResult validatePasswordInRealTime = fragment.getForgetPasswordViewModel().validatePasswordInRealTime(password);
        Context requireContext =  fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        TextView textView =  fragment.getBinding().pwdError;
        Intrinsics.checkNotNullExpressionValue(textView, "pwdError");
        EditText editText =  fragment.getBinding().etPassword;
        Intrinsics.checkNotNullExpressionValue(editText, "etPassword");
        AgreementTextHelper.showErrorState(requireContext, textView, editText, validatePasswordInRealTime.getMessage(), R.drawable.btn_white_bg_100, R.drawable.btn_register_red_error_bg);
        // 如果已输入确认密码，也实时验证确认密码
        String confirmPassword = fragment.getForgetPasswordViewModel().getConfirmPassword().getValue();
        if (confirmPassword == null) {
            confirmPassword = "";
        }
        boolean hasConfirmPassword = false;
        if (confirmPassword.length() > 0) {
            hasConfirmPassword = true;
        }
        // The recheck matters because a password edit can break a match. For example, password
        // "abc12" with confirmation "abc12", after the password is edited to "abc123", has its
        // confirmation checked against "abc123" without the confirm field itself being edited.
        if (hasConfirmPassword) {
            ForgetPasswordViewModel forgetPasswordViewModel =  fragment.getForgetPasswordViewModel();
            // Unlike the password check, which returns a ValidationResult, this validator returns
            // the message String directly.
            String validateConfirmPasswordInRealTime = forgetPasswordViewModel.validateConfirmPasswordInRealTime(password, confirmPassword);
            Context requireContext2 =  fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
            TextView textView2 =  fragment.getBinding().confirmPwdError;
            Intrinsics.checkNotNullExpressionValue(textView2, "confirmPwdError");
            EditText editText2 =  fragment.getBinding().etConfirmPassword;
            Intrinsics.checkNotNullExpressionValue(editText2, "etConfirmPassword");
            AgreementTextHelper.showErrorState(requireContext2, textView2, editText2, validateConfirmPasswordInRealTime, R.drawable.btn_white_bg_100, R.drawable.btn_register_red_error_bg);
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
