package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.RegisterFragment;

/**
 * Callback: enable/disable verify button based on view model flag and loading state.
 */
public final class RegisterVerifyButtonEnabler extends ee.o_2 implements de.l_2 {
    public final RegisterFragment fragment;

    public RegisterVerifyButtonEnabler(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Boolean canGetCode = (Boolean) o;
        // Loading wins over the flag: while a request runs the button stays off, and an unset
        // loading state counts as not loading.
        Boolean isLoading = fragment.getViewModel().isLoading().d();
        if (isLoading == null) isLoading = false;
        boolean enable = canGetCode && !isLoading;
        RegisterFragment.getBinding(fragment).btnGetVerifyCode.setEnabled(enable);
        Context context = fragment.requireContext();
        View btnGetVerifyCode = RegisterFragment.getBinding(fragment).btnGetVerifyCode;
        btnGetVerifyCode.setEnabled(enable);
        // The background follows the same flag so the look matches clickability.
        int background = enable ? R.drawable.btn_green_bg_100 : R.drawable.btn_transparent_gray_bg_100;
        btnGetVerifyCode.setBackground(c0.a_2.c_2.b(context, background));
        return pd.s_2.a;
    }
}
