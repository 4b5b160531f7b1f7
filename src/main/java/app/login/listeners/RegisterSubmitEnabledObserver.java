package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * Keeps the register button's enabled state and background in step with a single flag.
 */
public final class RegisterSubmitEnabledObserver extends ee.o_2 implements de.l_2 {
    public final RegisterFragment fragment;

    public RegisterSubmitEnabledObserver(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        com.selbedex.crabapple.login.fragment.RegisterFragment registerFragment = this.fragment;
        Context requireContext = registerFragment.requireContext();
        ee.n_2.f(requireContext, "requireContext(...)");
        com.selbedex.crabapple.login.fragment.RegisterFragment registerFragment2 = this.fragment;

        View view = com.selbedex.crabapple.login.fragment.RegisterFragment.bindingOf(registerFragment2).btnRegister;
        ee.n_2.f(view, "btnRegister");
        ee.n_2.d(bool);
        // Unboxing a null flag here throws, so the flag must always carry a value.
        boolean booleanValue = bool.booleanValue();
        int i = com.selbedex.crabapple.R.drawable.btn_blue_bg_100;
        int i2 = com.selbedex.crabapple.R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        // Blue is used only when enabled and gray otherwise, so the look always matches whether
        // taps are accepted.
        if (!booleanValue) {
            i = i2;
        }
        view.setBackground(c0.a_2.c_2.b(requireContext, i));
        return pd.s_2.a;
    }
}
