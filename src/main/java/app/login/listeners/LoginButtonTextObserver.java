package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

/**
 * Copies each emitted string onto the login button label. A null value is passed to setText
 * unchanged.
 */
public final class LoginButtonTextObserver extends ee.o_2 implements de.l_2 {
    public final LoginFragment fragment;

    public LoginButtonTextObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        String str = (String) obj;
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.VISIBLE;
        loginFragment.getBinding().btnLogin.setText(str);
        return pd.s_2.a;
    }
}
