package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

/**
 * PhoneNumberLoginFragment: observer callback to enable/disable main action button.
 */
public final class PhoneNumberLoginButtonEnabler extends ee.o_2 implements de.l_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginButtonEnabler(PhoneNumberLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Expects a non-null Boolean, since it is unboxed below.
        Boolean isReady = (Boolean) o;
        Context context = fragment.requireContext();
        View btnPhoneNumberLogin = PhoneNumberLoginFragment.getBinding(fragment).btnPhoneNumberLogin;
        // The flag alone drives clickability and background: blue when ready, gray otherwise, so
        // appearance never disagrees with state.
        boolean enabled = isReady;
        btnPhoneNumberLogin.setEnabled(enabled);
        int background = enabled ? R.drawable.btn_blue_bg_100 : R.drawable.btn_gray_bg_100;
        btnPhoneNumberLogin.setBackground(c0.a_2.c_2.b(context, background));
        return pd.s_2.a;
    }
}
