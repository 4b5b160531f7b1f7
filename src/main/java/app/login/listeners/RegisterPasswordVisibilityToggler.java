package app.login.listeners;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * Callback: toggle password visibility and keep cursor at the end.
 */
public final class RegisterPasswordVisibilityToggler extends ee.o_2 implements de.l_2 {
    public final RegisterFragment fragment;

    public RegisterPasswordVisibilityToggler(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        boolean isHidden = (Boolean) o;
        Context ctx = fragment.requireContext();
        EditText et = RegisterFragment.getBinding(fragment).etPassword;
        int drawableClose = R.mipmap.register_close_eye;
        int drawableOpen = R.mipmap.register_open_eye;
        // The start icon is read first and passed back, so only the end eye icon is replaced.
        android.graphics.drawable.Drawable start = et.getCompoundDrawablesRelative()[0];
        // True means hidden; the argument is unboxed, so it must not be null.
        if (isHidden) {
            // hidden: masked input, closed eye
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, c0.a_2.c_2.b(ctx, drawableClose), null);
        } else {
            // visible: plain input, open eye
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            et.setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, c0.a_2.c_2.b(ctx, drawableOpen), null);
        }
        // keep cursor at end
        CharSequence text = et.getText();
        // With text "abc12" the selection becomes 5, after the last character; null text falls
        // back to 0.
        et.setSelection(text != null ? text.length() : 0);
        return pd.s_2.a;
    }
}
