package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import de.l_2;
import intrinsics.o_2;
import app.cast.s_2;

public final class BindPhoneButtonTextHandler extends o_2 implements l_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneButtonTextHandler(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    /**
     * Copies each received string straight onto the get-verify-code button. The caller supplies
     * the whole label.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        BindPhoneFragment.getBinding(this.fragment).btnGetVerifyCode.setText(str);
        return s_2.a;
    }
}
