package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import java.util.LinkedList;

/**
 * Callback: navigate to the BindPhone route with the code and ticket.
 */
public final class LoginBindPhoneNavigation extends ee.o_2 implements de.l_2 {
    public final LoginFragment fragment;
    public final String code;

    public LoginBindPhoneNavigation(LoginFragment fragment, String code) {
        super(1);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Object invoke(Object o) {
        String ticket = (String) o;
        // The spinner is cleared before navigating away.
        fragment.hideLoading();
        // reading the router's static state makes sure its class is initialised
        LinkedList<kc.a_2> queue = cc.d_2.a_5;
        // The route carries the constructor code and the received ticket as string extras under
        // these two keys.
        gc.d_2 navigator = new gc.d_2("/bindPhone");
        BaseBundle extras = navigator.c;
        extras.putString("code", code);
        extras.putString("ticket", ticket);
        gc.d_2.h(navigator, fragment.requireContext(), 2);
        return pd.s_2.a;
    }
}
