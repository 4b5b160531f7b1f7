package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import java.util.LinkedList;

/**
 * PhoneNumberLoginFragment: navigate to the BindPhone route with the code and ticket.
 */
public final class PhoneNumberLoginBindPhoneNavigation extends ee.o_2 implements de.l_2 {
    public final PhoneNumberLoginFragment fragment;
    /**
     * Code is captured at creation; the ticket arrives later as the callback argument.
     */
    public final String code;

    public PhoneNumberLoginBindPhoneNavigation(PhoneNumberLoginFragment fragment, String code) {
        super(1);
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final Object invoke(Object o) {
        String ticket = (String) o;
        // Loading ends before leaving this screen.
        fragment.hideLoading();
        // reading the router's static state makes sure its class is initialised
        LinkedList<kc.a_2> queue = cc.d_2.a_5;
        gc.d_2 navigator = new gc.d_2("/bindPhone");
        BaseBundle extras = navigator.c;
        // Both values travel to /bindPhone under the keys "code" and "ticket".
        extras.putString("code", code);
        extras.putString("ticket", ticket);
        gc.d_2.h(navigator, fragment.requireContext(), 2);
        return pd.s_2.a;
    }
}
