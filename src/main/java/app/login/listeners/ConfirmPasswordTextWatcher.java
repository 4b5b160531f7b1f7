/*
 * Copies each edit of the confirm-password field into the forget-password view model's
 * confirmPassword value, turning a null Editable into "". Only afterTextChanged does work; the
 * other two TextWatcher callbacks are empty.
 */
package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

public final class ConfirmPasswordTextWatcher implements TextWatcher {
    public final ForgetPasswordStep2Fragment fragment;

    public ConfirmPasswordTextWatcher(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        this.fragment = forgetPasswordStep2Fragment;
    }

    public final void afterTextChanged(Editable editable) {
        String confirmPassword;
        // The assignment inside the condition both tests and stores the text; a null Editable
        // skips toString and leaves "".
        if (editable == null || (confirmPassword = editable.toString()) == null) {
            confirmPassword = "";
        }
        ForgetPasswordStep2Fragment fragment = this.fragment;
        fragment.getForgetPasswordViewModel().getConfirmPassword().setValue(confirmPassword);
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
