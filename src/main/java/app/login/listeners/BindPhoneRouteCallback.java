/*
 * Kotlin one-argument callback that takes a ticket string, clears the one-key login fragment's
 * loading state and opens the /bindPhone route from the fragment's context, passing the stored
 * code and the ticket as string extras.
 */
package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.therouter.router.Navigator;

public final class BindPhoneRouteCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final OneKeyLoginFragment fragment;
    public final String code;

    public BindPhoneRouteCallback(OneKeyLoginFragment oneKeyLoginFragment, String code) {
        super(1);
        this.fragment = oneKeyLoginFragment;
        this.code = code;
    }

    @Override
    public final Unit invoke(Object o) {
        // The argument must be a String, or the cast throws before loading is hidden.
        String ticket = (String) o;
        this.fragment.hideLoading();
        Navigator route = new Navigator("/bindPhone");
        BaseBundle extras = route.getExtras();
        extras.putString("code", this.code);
        extras.putString("ticket", ticket);
        route.navigation(this.fragment.requireContext());
        return Unit.INSTANCE;
    }
}
