package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;
import login.register.MathCodeDialogHelper;

import de.l_2;
import intrinsics.n_2;
import intrinsics.o_2;
import app.cast.s_2;

public final class BindPhoneErrorHandler extends o_2 implements l_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneErrorHandler(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    /**
     * Every error string is shown as a toast before the check below.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        n_2.d(str);
        BindPhoneFragment bindPhoneFragment = this.fragment;
        int i = BindPhoneFragment.DEFAULT_INDEX;
        bindPhoneFragment.showToast(str);
        // Only this exact literal clears the math code input. Any other wording shows the toast
        // but skips the clear.
        if (n_2.b(str, "图形验证码错误，请重新输入")) {
            MathCodeDialogHelper mathCodeDialogHelper = bindPhoneFragment.mathCodeDialogHelper;
            // mathCodeDialogHelper must be set before this error arrives. A null helper ends in an
            // exception.
            if (mathCodeDialogHelper != null) {
                mathCodeDialogHelper.clearMathCodeInput();
            } else {
                n_2.o("mathCodeDialogHelper");
                throw null;
            }
        }
        return s_2.a;
    }
}
