package app.login.listeners;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment;

import app.ui.ToastUtils;
import de.l_2;
import intrinsics.o_2;
import app.cast.s_2;

public final class ResetSuccessHandler extends o_2 implements l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public ResetSuccessHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    /**
     * The Boolean is cast but never examined, so any emission leads to step 3.
     */
    @Override
    public final Object invoke(Object obj) {
        ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = ForgetPasswordStep2Fragment.DEFAULT_INT;
        // Loading is set to FALSE before the toast and the navigation.
        forgetPasswordStep2Fragment.getForgetPasswordViewModel().isLoading().k(Boolean.FALSE);
        ToastUtils.show(ToastUtils.INSTANCE, "重置成功");
        FragmentManager supportFragmentManager = forgetPasswordStep2Fragment.requireActivity().getSupportFragmentManager();
        supportFragmentManager.getClass();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
        // Step 3 replaces whatever is in fragment_container.
        transaction.e(new ForgetPasswordStep3Fragment(), R.id.fragment_container);
        transaction.c(null);
        transaction.g();
        // View model state is reset last, after the step 3 transaction has been issued.
        forgetPasswordStep2Fragment.getForgetPasswordViewModel().resetAll();
        return s_2.a;
    }
}
