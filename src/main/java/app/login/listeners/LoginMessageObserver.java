package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * Shows each string emitted for the login fragment as a toast, with no filtering by content.
 */
public final class LoginMessageObserver extends ee.o_2 implements de.l_2 {
    public final LoginFragment fragment;

    public LoginMessageObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        String str = (String) obj;
        ee.n_2.g(str, "it");
        com.selbedex.crabapple.login.fragment.LoginFragment loginFragment = this.fragment;
        int i = com.selbedex.crabapple.login.fragment.LoginFragment.VISIBLE;
        loginFragment.showToast(str);
        return pd.s_2.a;
    }
}
