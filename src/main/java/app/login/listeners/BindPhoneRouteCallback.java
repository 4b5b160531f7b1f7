package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import java.util.LinkedList;

/**
 * Result callback for binding a phone. The code fixed at construction and the ticket passed to
 * invoke both go into the route extras.
 */
public final class BindPhoneRouteCallback extends ee.o_2 implements de.l_2 {
    public final OneKeyLoginFragment fragment;
    public final String code;

    public BindPhoneRouteCallback(OneKeyLoginFragment oneKeyLoginFragment, String str) {
        super(1);
        this.fragment = oneKeyLoginFragment;
        this.code = str;
    }

    @Override
    public final Object invoke(Object o) {
        String ticket = (String) o;
        // Loading is hidden before the route is opened.
        OneKeyLoginFragment.hideLoading(this.fragment);
        LinkedList<kc.a_2> routeQueue = cc.d_2.a_5;
        gc.d_2 route = new gc.d_2("/bindPhone");
        BaseBundle extras = route.c;
        extras.putString("code", this.code);
        extras.putString("ticket", ticket);
        gc.d_2.h(route, this.fragment.requireContext(), 2);
        return pd.s_2.a;
    }
}
