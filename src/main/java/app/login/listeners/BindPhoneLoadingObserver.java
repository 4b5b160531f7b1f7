package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

// 加载状态观察者
public final class BindPhoneLoadingObserver extends ee.o_2 implements de.l_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneLoadingObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        ee.n_2.d(bool);
        boolean booleanValue = bool.booleanValue();
        BaseFragment baseFragment = this.fragment;
        // True shows the loading indicator with no message text; false hides it. No button state
        // is changed by this observer.
        if (booleanValue) {
            int i = BaseFragment.INITIAL_VALUE;
            baseFragment.showLoading((String) null);
        } else {
            int i2 = BindPhoneFragment.DEFAULT_INDEX;
            baseFragment.hideLoading();
        }
        return pd.s_2.a;
    }
}
