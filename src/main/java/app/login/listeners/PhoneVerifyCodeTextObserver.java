package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

// 验证码按钮文本观察者
public final class PhoneVerifyCodeTextObserver extends ee.o_2 implements de.l_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneVerifyCodeTextObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // The emitted value is set as the get-code button label with no null or empty check.
        PhoneNumberLoginFragment.bindingOf(this.fragment).btnGetVerifyCode.setText((String) obj);
        return pd.s_2.a;
    }
}
