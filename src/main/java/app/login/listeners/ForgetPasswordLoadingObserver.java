package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

// 加载状态观察者
public final class ForgetPasswordLoadingObserver extends ee.o_2 implements de.l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordLoadingObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        ee.n_2.d(bool);
        boolean booleanValue = bool.booleanValue();
        BaseFragment baseFragment = this.fragment;
        // True shows the loading indicator with no message text; false hides it. Input fields and
        // buttons are left as they are.
        if (booleanValue) {
            int i = BaseFragment.INITIAL_VALUE;
            baseFragment.showLoading((String) null);
        } else {
            int i2 = ForgetPasswordStep2Fragment.DEFAULT_INT;
            baseFragment.hideLoading();
        }
        return pd.s_2.a;
    }
}
