package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

/**
 * Mirrors one flag onto the submit button: enabled with the blue background when true, disabled
 * with the gray one when false.
 */
public final class BindPhoneSubmitEnabledObserver extends ee.o_2 implements de.l_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneSubmitEnabledObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Context requireContext = this.fragment.requireContext();
        ee.n_2.f(requireContext, "requireContext(...)");
        View view = BindPhoneFragment.bindingOf(this.fragment).btnSubmit;
        ee.n_2.f(view, "btnSubmit");
        ee.n_2.d(bool);
        // A null flag throws when unboxed here.
        boolean booleanValue = bool.booleanValue();
        int i = R.drawable.btn_blue_bg_100;
        int i2 = R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        view.setBackground(c0.a_2.c_2.b(requireContext, !booleanValue ? i2 : i));
        return pd.s_2.a;
    }
}
