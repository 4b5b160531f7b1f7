/*
 * Watches the login password field. After each edit it pushes a whitespace-free copy of the text
 * into the login view model, asks the view model to validate it, and shows the result in the error
 * label and the field background. Only afterTextChanged does work; the other two TextWatcher
 * callbacks are empty. requireContext is called on every edit, so the fragment has to be attached
 * whenever text changes.
 */
package app.login.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.databinding.FragmentLoginBinding;
import com.selbedex.crabapple.login.fragment.LoginFragment;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import login.register.InputValidator;

public final class LoginPasswordWatcher implements TextWatcher {
    public final FragmentLoginBinding binding;
    public final LoginFragment fragment;

    public LoginPasswordWatcher(LoginFragment loginFragment, FragmentLoginBinding fragmentLoginBinding) {
        this.fragment = loginFragment;
        this.binding = fragmentLoginBinding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String typed;
        // A null Editable, or a null toString result, is treated as empty text.
        if (editable == null || (typed = editable.toString()) == null) {
            typed = "";
        }
        LoginFragment loginFragment = this.fragment;
        // Every run of whitespace is removed, so "ab c\t1" is stored and validated as "abc1". The
        // text shown in the field itself is not rewritten.
        String password = typed.replaceAll("\\s+", "");
        loginFragment.getViewModel().getPassword().setValue(password);
        InputValidator.ValidationResult validatePasswordInRealTime = loginFragment.getViewModel().validatePasswordInRealTime(password);
        Context requireContext = loginFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        int normalBackground = com.selbedex.crabapple.R.drawable.btn_white_bg_100;
        int errorBackground = com.selbedex.crabapple.R.drawable.btn_register_red_error_bg;
        TextView textView = fragmentLoginBinding.loginPwdError;
        Intrinsics.checkNotNullExpressionValue(textView, "loginPwdError");
        View editText = fragmentLoginBinding.etLoginPassword;
        Intrinsics.checkNotNullExpressionValue(editText, "etLoginPassword");
        String message = validatePasswordInRealTime.getMessage();
        Intrinsics.checkNotNullParameter(message, "errorMessage");
        textView.setText(message);
        // An empty message means the password passed the real-time check. The label is removed
        // from layout with GONE and the field keeps its normal white background.
        textView.setVisibility(message.length() == 0 ? View.GONE : View.VISIBLE);
        // an error message turns the input background red
        int background = message.length() == 0 ? normalBackground : errorBackground;
        editText.setBackground(ContextCompat.getDrawable(requireContext, background));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
