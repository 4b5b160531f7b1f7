/*
 * Copies the text of the phone-login verification code field into the register view model's
 * phoneLoginVerificationCode LiveData after every edit, so the view model holds the text from the
 * latest edit. A null Editable is stored as an empty string; the before-change and on-change
 * callbacks do nothing.
 */
package app.login.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.MutableLiveData;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

public final class PhoneLoginCodeWatcher implements TextWatcher {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginCodeWatcher(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = PhoneNumberLoginFragment.INITIAL_VALUE2;
        MutableLiveData<String> phoneLoginVerificationCode = this.fragment.getRegisterViewModel().getPhoneLoginVerificationCode();
        String code;
        if (editable == null || (code = editable.toString()) == null) {
            code = "";
        }
        // LiveData.setValue has to run on the main thread, which is where TextWatcher callbacks
        // are delivered.
        phoneLoginVerificationCode.setValue(code);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
