/*
 * Validates the bind-phone number on each edit. afterTextChanged stores the text in the register
 * view model and asks the model for a real-time error message. It then shows that message under
 * the field and switches the field background between a normal and a red error drawable. The other
 * two TextWatcher callbacks are empty.
 */
package app.login.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import androidx.core.content.ContextCompat;

/**
 * TextWatcher listener: real-time phone number validation for BindPhone.
 */
public final class BindPhoneNumberWatcher implements TextWatcher {
    public final BindPhoneFragment fragment;

    public BindPhoneNumberWatcher(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable becomes an empty string, so neither the stored value nor the validation
        // input is null.
        String phoneNumber = s != null ? s.toString() : "";
        fragment.getRegisterViewModel().getBindPhoneNumber().setValue(phoneNumber);
        // An empty result means the number is valid, and a non-empty one is the message to
        // display. A single length check drives both visibility and background, which keeps the
        // two in step.
        CharSequence error = fragment.getRegisterViewModel().validatePhoneNumberInRealTime(phoneNumber);
        Context context = fragment.requireContext();
        TextView phoneNumberError = fragment.getBinding().phoneNumberError;
        View etPhoneNumber = fragment.getBinding().etPhoneNumber;
        phoneNumberError.setText(error);
        // the error line is only shown when there is a message
        phoneNumberError.setVisibility(error.length() == 0 ? View.GONE : View.VISIBLE);
        // For example, an error of "" gives the white background drawable, and any non-empty error
        // gives the red error drawable.
        int background = error.length() == 0 ? R.drawable.btn_white_bg_100 : R.drawable.btn_register_red_error_bg;
        etPhoneNumber.setBackground(ContextCompat.getDrawable(context, background));
    }
}
