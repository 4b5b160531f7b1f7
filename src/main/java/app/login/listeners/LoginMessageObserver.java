/*
 * Shows each login message String as a toast on the login fragment. The message must be non-null:
 * a null fails the parameter check, and nothing is shown.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginMessageObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginMessageObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        String message = (String) obj;
        Intrinsics.checkNotNullParameter(message, "it");
        com.selbedex.crabapple.login.fragment.LoginFragment loginFragment = this.fragment;
        int i = com.selbedex.crabapple.login.fragment.LoginFragment.VISIBLE;
        // The text goes to showToast unchanged, with no filtering of empty or repeated messages.
        loginFragment.showToast(message);
        return Unit.INSTANCE;
    }
}
