/*
 * Observer callback on the phone-number login screen. It receives a readiness Boolean and applies
 * it to the login button: enabled with a blue background when ready, disabled with a gray one
 * otherwise.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * PhoneNumberLoginFragment: observer callback to enable/disable main action button.
 */
public final class PhoneNumberLoginButtonEnabler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginButtonEnabler(PhoneNumberLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        // The value is unboxed, so it must be a non-null Boolean.
        Boolean isReady = (Boolean) o;
        Context context = fragment.requireContext();
        View btnPhoneNumberLogin = fragment.getBinding().btnPhoneNumberLogin;
        boolean enabled = isReady;
        btnPhoneNumberLogin.setEnabled(enabled);
        // Enabled state and background come from the same value, so the button's look always
        // matches whether it responds. For example, false gives a disabled button with the gray
        // drawable.
        int background = enabled ? R.drawable.btn_blue_bg_100 : R.drawable.btn_gray_bg_100;
        btnPhoneNumberLogin.setBackground(ContextCompat.getDrawable(context, background));
        return Unit.INSTANCE;
    }
}
