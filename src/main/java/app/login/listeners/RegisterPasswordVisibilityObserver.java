/*
 * Switches the register screen's confirm-password field between two input types when a Boolean
 * flag changes, and swaps the end icon to match. True uses input type 129 with the closed-eye
 * icon; false uses 145 with the open-eye icon. The start drawable is kept, and the caret is moved
 * to the end of the text. A null flag throws at the non-null check.
 */
package app.login.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 密码可见性观察者
public final class RegisterPasswordVisibilityObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterPasswordVisibilityObserver(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        EditText editText = this.fragment.getBinding().etConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(editText, "etConfirmPassword");
        int i = R.mipmap.register_close_eye;
        int i2 = R.mipmap.register_open_eye;
        // Index 0 of the relative compound drawables is the start drawable; passing it back keeps
        // the leading icon while only the end icon is replaced.
        Drawable drawable = editText.getCompoundDrawablesRelative()[0];
        if (booleanValue) {
            editText.setInputType(129);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, ContextCompat.getDrawable(requireContext, i), null);
        } else {
            editText.setInputType(145);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, ContextCompat.getDrawable(requireContext, i2), null);
        }
        Editable text = editText.getText();
        // The caret is placed at the end after the type change; null text puts it at 0.
        editText.setSelection(text != null ? text.length() : 0);
        return Unit.INSTANCE;
    }
}
