package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

// 获取验证码按钮状态观察者
public final class BindPhoneVerifyCodeEnableObserver extends ee.o_2 implements de.l_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneVerifyCodeEnableObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        BindPhoneFragment fragment = this.fragment;
        int i = BindPhoneFragment.DEFAULT_INDEX;
        Boolean bool2 = (Boolean) fragment.getRegisterViewModel().isBindPhoneLoading().d();
        // A loading value that has not been set yet counts as not loading, so it cannot hold the
        // button disabled.
        if (bool2 == null) {
            bool2 = Boolean.FALSE;
        }
        ee.n_2.d(bool);
        // The button is enabled only when the flag is true and binding is not loading. Example:
        // flag true while loading is true gives false.
        boolean booleanValue = bool.booleanValue() && !bool2.booleanValue();
        BindPhoneFragment.bindingOf(this.fragment).btnGetVerifyCode.setEnabled(booleanValue);
        Context requireContext = this.fragment.requireContext();
        ee.n_2.f(requireContext, "requireContext(...)");
        View view = BindPhoneFragment.bindingOf(this.fragment).btnGetVerifyCode;
        ee.n_2.f(view, "btnGetVerifyCode");
        int i2 = R.drawable.btn_green_bg_100;
        int i3 = R.drawable.btn_transparent_gray_bg_100;
        view.setEnabled(bool.booleanValue());
        // The green background needs a true flag; false gets the transparent gray one.
        view.setBackground(c0.a_2.c_2.b(requireContext, !bool.booleanValue() ? i3 : i2));
        return pd.s_2.a;
    }
}
