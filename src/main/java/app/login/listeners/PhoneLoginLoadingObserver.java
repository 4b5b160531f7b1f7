package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

public final class PhoneLoginLoadingObserver extends ee.o_2 implements de.l_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginLoadingObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        ee.n_2.d(bool);
        boolean booleanValue = bool.booleanValue();
        BaseFragment baseFragment = this.fragment;
        // True shows the loading indicator with no message text; false hides it. Unlike the login
        // screen, no button is disabled here.
        if (booleanValue) {
            int i = BaseFragment.INITIAL_VALUE;
            baseFragment.showLoading((String) null);
        } else {
            int i2 = PhoneNumberLoginFragment.INITIAL_VALUE2;
            baseFragment.hideLoading();
        }
        return pd.s_2.a;
    }
}
