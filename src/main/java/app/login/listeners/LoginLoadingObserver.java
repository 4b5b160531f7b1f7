/*
 * Disables the login button and shows the fragment's loading indicator while login is loading.
 * When loading ends, it re-enables the button and hides the indicator.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginLoadingObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginLoadingObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        LoginFragment loginFragment = this.fragment;
        // The flag is unboxed with no prior check, so a null value throws here before any
        // indicator change.
        loginFragment.getBinding().btnLogin.setEnabled(!bool);
        if (bool.booleanValue()) {
            this.fragment.showLoading((String) null);
        } else {
            this.fragment.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
