package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.LoginFragment;

public final class LoginSuccessObserver extends ee.o_2 implements de.l_2 {
    public final LoginFragment fragment;

    public LoginSuccessObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        ee.n_2.d(bool);
        // A false value is ignored; only true shows the toast and navigates.
        if (bool.booleanValue()) {
            com.selbedex.crabapple.login.fragment.LoginFragment loginFragment = this.fragment;
            int i = com.selbedex.crabapple.login.fragment.LoginFragment.VISIBLE;
            loginFragment.showToast("登录成功");
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), HomeActivity.class));
            // The current activity is finished after HomeActivity starts, so back does not return
            // to the login screen.
            this.fragment.requireActivity().finish();
        }
        return pd.s_2.a;
    }
}
