/*
 * Applies a Boolean value to the confirm-password field of forget-password step 2. It swaps the
 * input type between masked and visible text and the end icon between the close-eye and open-eye
 * images. The start drawable is read first and passed back in, so only the end icon changes, and
 * the cursor is then moved to the end of the text.
 */
package app.login.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.EditText;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPasswordVisibilityObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ConfirmPasswordVisibilityObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        Boolean bool = (Boolean) o;
        Context requireContext = this.fragment.requireContext();
        boolean booleanValue = bool.booleanValue();
        EditText editText = this.fragment.getBinding().etConfirmPassword;
        int closeEyeIcon = R.mipmap.register_close_eye;
        int openEyeIcon = R.mipmap.register_open_eye;
        // Index 0 is the start icon, and reusing it keeps any leading icon the field already has.
        Drawable startDrawable = editText.getCompoundDrawablesRelative()[0];
        if (booleanValue) {
            // 129 = text | textPassword (hidden), 145 = text | textVisiblePassword
            editText.setInputType(129);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null,
                    ContextCompat.getDrawable(requireContext, closeEyeIcon), null);
        } else {
            editText.setInputType(145);
            editText.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null,
                    ContextCompat.getDrawable(requireContext, openEyeIcon), null);
        }
        Editable text = editText.getText();
        // The cursor goes after the last character so typing continues at the end after the
        // switch; a null text puts it at 0.
        editText.setSelection(text != null ? text.length() : 0);
        return Unit.INSTANCE;
    }
}
