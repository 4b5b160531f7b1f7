package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;
import login.register.MathCodeDialogHelper;

// 登录错误观察者
public final class PhoneLoginErrorObserver extends ee.o_2 implements de.l_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginErrorObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        String str = (String) obj;
        ee.n_2.d(str);
        PhoneNumberLoginFragment fragment = this.fragment;
        int i = PhoneNumberLoginFragment.INITIAL_VALUE2;
        fragment.showToast(str);
        // Only this exact message clears the math-code input. Any other wording, however close,
        // only shows the toast.
        if (ee.n_2.b(str, "图形验证码错误，请重新输入")) {
            MathCodeDialogHelper mathCodeDialogHelper = this.fragment.mathCodeDialogHelper;
            // The helper must be assigned before an error arrives; otherwise this branch throws
            // instead of clearing.
            if (mathCodeDialogHelper != null) {
                mathCodeDialogHelper.clearMathCodeInput();
            } else {
                ee.n_2.o("mathCodeDialogHelper");
                throw null;
            }
        }
        return pd.s_2.a;
    }
}
