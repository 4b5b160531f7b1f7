package app.login.listeners;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import de.l_2;
import intrinsics.n_2;
import intrinsics.o_2;
import me.u_2;
import app.cast.s_2;

public final class AutoLoginFailureHandler extends o_2 implements l_2 {
    public final ForgetPasswordStep2Fragment fragment;

    public AutoLoginFailureHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    /**
     * When u_2.D holds for the error, nothing happens. Otherwise the failure is shown and the
     * login screen replaces this page.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        n_2.g(str, "error");
        if (!u_2.D(str)) {
            String concat = "自动登录失败: ".concat(str);
            ForgetPasswordStep2Fragment forgetPasswordStep2Fragment = this.fragment;
            int i = ForgetPasswordStep2Fragment.DEFAULT_INT;
            forgetPasswordStep2Fragment.showToast(concat);
            // Loading is set to FALSE before the fragment is swapped.
            forgetPasswordStep2Fragment.getForgetPasswordViewModel().isLoading().k(Boolean.FALSE);
            LoginFragment loginFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            // The view model's phone number goes to LoginFragment under "phone". A null value is
            // stored as null.
            bundle.putString("phone", (String) forgetPasswordStep2Fragment.getForgetPasswordViewModel().getPhoneNumber().d());
            loginFragment.setArguments(bundle);
            FragmentManager supportFragmentManager = forgetPasswordStep2Fragment.requireActivity().getSupportFragmentManager();
            supportFragmentManager.getClass();
            androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
            // LoginFragment replaces the content of fragment_container.
            transaction.e(loginFragment, R.id.fragment_container);
            transaction.g();
        }
        return s_2.a;
    }
}
