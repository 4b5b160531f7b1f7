/*
 * Mirrors the phone-number field into the step-1 view model after each edit and shows live
 * validation. The view model returns a message for the current text, and that message is written
 * to the error label. The label's visibility and the field's background both depend on whether the
 * message is empty. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.login.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ForgetPasswordStep1PhoneWatcher implements TextWatcher {
    public final ForgetPasswordStep1Fragment fragment;

    public ForgetPasswordStep1PhoneWatcher(ForgetPasswordStep1Fragment forgetPasswordStep1Fragment) {
        this.fragment = forgetPasswordStep1Fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String obj;
        // A null Editable, or a null string from it, becomes "", so the view model and the
        // validator always receive a non-null value.
        if (editable == null || (obj = editable.toString()) == null) {
            obj = "";
        }
        ForgetPasswordStep1Fragment forgetPasswordStep1Fragment = this.fragment;
        forgetPasswordStep1Fragment.getViewModel().getPhoneNumber().setValue(obj);
        // The result is dereferenced below with length(), so the validator must not return null.
        CharSequence validatePhoneNumberInRealTime = forgetPasswordStep1Fragment.getViewModel().validatePhoneNumberInRealTime(obj);
        Context requireContext = forgetPasswordStep1Fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        TextView phoneNumberError = forgetPasswordStep1Fragment.getBinding().phoneNumberError;
        View etPhoneNumber = forgetPasswordStep1Fragment.getBinding().etPhoneNumber;
        // An empty message leaves the label with empty text as well as hiding it.
        phoneNumberError.setText(validatePhoneNumberInRealTime);
        // Error text is hidden when there is no message; the field turns red when there is one.
        phoneNumberError.setVisibility(validatePhoneNumberInRealTime.length() == 0 ? View.GONE : View.VISIBLE);
        etPhoneNumber.setBackground(ContextCompat.getDrawable(requireContext, validatePhoneNumberInRealTime.length() != 0 ? R.drawable.btn_register_red_error_bg : R.drawable.btn_white_bg_100));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
