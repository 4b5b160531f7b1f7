/*
 * One-argument callback on the login screen that receives a ticket. It hides loading and routes to
 * "/bindPhone" through TheRouter's Navigator, passing the stored code and the ticket as string
 * extras.
 */
package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.therouter.router.Navigator;

/**
 * Callback: navigate to the BindPhone route with the code and ticket.
 */
public final class LoginBindPhoneNavigation extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;
    /**
     * The code is captured at construction and the ticket arrives later as the argument, so both
     * reach the bind-phone screen together.
     */
    public final String code;

    public LoginBindPhoneNavigation(LoginFragment fragment, String code) {
        super(1);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Unit invoke(Object o) {
        String ticket = (String) o;
        fragment.hideLoading();
        Navigator navigator = new Navigator("/bindPhone");
        BaseBundle extras = navigator.getExtras();
        extras.putString("code", code);
        extras.putString("ticket", ticket);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the callback runs.
        navigator.navigation(fragment.requireContext());
        return Unit.INSTANCE;
    }
}
