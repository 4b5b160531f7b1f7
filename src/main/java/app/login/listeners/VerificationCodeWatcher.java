/*
 * Copies the verification-code field of forget-password step 1 into the view model's
 * verificationCode LiveData after every edit; the before-change and on-change hooks are left
 * empty.
 */
package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

public final class VerificationCodeWatcher implements TextWatcher {
    public final ForgetPasswordStep1Fragment fragment;

    public VerificationCodeWatcher(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        androidx.lifecycle.MutableLiveData<String> verificationCode = this.fragment.getViewModel().getVerificationCode();
        String text;
        // A null Editable or string becomes an empty string, so observers never receive null from
        // this watcher.
        if (s == null || (text = s.toString()) == null) {
            text = "";
        }
        // setValue must run on the main thread, which is where TextWatcher callbacks are
        // delivered.
        verificationCode.setValue(text);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
