/*
 * Toggles the login screen's password field between masked and visible input from the emitted
 * Boolean. True masks the text and shows the closed-eye end icon; false shows plain text and the
 * open-eye icon. The start icon is preserved and the cursor is reset to the end on every change.
 */
package app.login.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginPasswordVisibilityToggle extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginPasswordVisibilityToggle(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        LoginFragment loginFragment = this.fragment;
        Context requireContext = loginFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        // A null flag throws here instead of counting as either state.
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        EditText editText = loginFragment.getBinding().etLoginPassword;
        Intrinsics.checkNotNullExpressionValue(editText, "etLoginPassword");
        // Slot 0 is the start drawable; it is passed back unchanged so that only the end slot is
        // replaced.
        Drawable drawable = editText.getCompoundDrawablesRelative()[0];
        if (booleanValue) {
            // 129 is text with the password variation (masked); 145 is text with the
            // visible-password variation.
            editText.setInputType(129);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, ContextCompat.getDrawable(requireContext, R.mipmap.register_close_eye), null);
        } else {
            editText.setInputType(145);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, ContextCompat.getDrawable(requireContext, R.mipmap.register_open_eye), null);
        }
        Editable text = editText.getText();
        // The cursor goes to the end of the current text, for example position 8 for an
        // 8-character password, or 0 when the text is null.
        editText.setSelection(text != null ? text.length() : 0);
        return Unit.INSTANCE;
    }
}
