/*
 * On a true login-success flag, shows a success toast, opens HomeActivity and finishes the hosting
 * activity. A false flag does nothing, and a null one throws at the non-null check.
 */
package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginSuccessObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            com.selbedex.crabapple.login.fragment.LoginFragment loginFragment = this.fragment;
            int i = com.selbedex.crabapple.login.fragment.LoginFragment.VISIBLE;
            loginFragment.showToast("登录成功");
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), HomeActivity.class));
            // finish runs after startActivity, so the home screen is started before the login
            // activity closes, and back navigation does not return to it.
            this.fragment.requireActivity().finish();
        }
        return Unit.INSTANCE;
    }
}
