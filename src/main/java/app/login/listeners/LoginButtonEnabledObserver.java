package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * Drives the login button from one flag: enabled with the blue background, or disabled with the
 * gray one.
 */
public final class LoginButtonEnabledObserver extends ee.o_2 implements de.l_2 {
    public final LoginFragment fragment;

    public LoginButtonEnabledObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        LoginFragment loginFragment = this.fragment;
        Context requireContext = loginFragment.requireContext();
        ee.n_2.f(requireContext, "requireContext(...)");
        int visible = LoginFragment.VISIBLE;
        View view = loginFragment.getBinding().btnLogin;
        ee.n_2.f(view, "btnLogin");
        ee.n_2.d(bool);
        // A null flag throws when unboxed here.
        boolean booleanValue = bool.booleanValue();
        int i = R.drawable.btn_blue_bg_100;
        int i2 = R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        if (!booleanValue) {
            i = i2;
        }
        view.setBackground(c0.a_2.c_2.b(requireContext, i));
        return pd.s_2.a;
    }
}
