/*
 * Writes each String it receives straight onto the login button's text, so the label shows the
 * most recent value delivered. The value is not checked, so a null reaches setText unchanged.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginButtonTextObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginButtonTextObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        String text = (String) obj;
        LoginFragment loginFragment = this.fragment;
        loginFragment.getBinding().btnLogin.setText(text);
        return Unit.INSTANCE;
    }
}
