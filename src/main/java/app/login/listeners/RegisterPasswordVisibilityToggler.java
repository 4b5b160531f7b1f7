/*
 * Applies a hidden-or-shown flag to the register password field. It switches the input type
 * between masked and visible password and swaps the end icon between the closed-eye and open-eye
 * images. It then moves the cursor to the end of the text.
 */
package app.login.listeners;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: toggle password visibility and keep cursor at the end.
 */
public final class RegisterPasswordVisibilityToggler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterPasswordVisibilityToggler(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        // The argument is unboxed to a primitive, so it must be a non-null Boolean. True means the
        // password should be masked.
        boolean isHidden = (Boolean) o;
        Context ctx = fragment.requireContext();
        EditText et = fragment.getBinding().etPassword;
        int drawableClose = R.mipmap.register_close_eye;
        int drawableOpen = R.mipmap.register_open_eye;
        // The start drawable is read first because setCompoundDrawablesRelativeWithIntrinsicBounds
        // replaces all four slots. Passing it back keeps the leading icon, while top and bottom
        // are set to null.
        android.graphics.drawable.Drawable start = et.getCompoundDrawablesRelative()[0];
        if (isHidden) {
            // hidden: masked input, closed eye
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, ContextCompat.getDrawable(ctx, drawableClose), null);
        } else {
            // visible: plain input, open eye
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, ContextCompat.getDrawable(ctx, drawableOpen), null);
        }
        // keep cursor at end
        CharSequence text = et.getText();
        // For example, an 8-character password puts the cursor at 8. A null text falls back to
        // position 0.
        et.setSelection(text != null ? text.length() : 0);
        return Unit.INSTANCE;
    }
}
