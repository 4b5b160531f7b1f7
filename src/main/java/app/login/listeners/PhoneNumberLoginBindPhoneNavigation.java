/*
 * One-argument callback on the phone-number login screen that receives a ticket. It hides loading
 * and routes to "/bindPhone" through TheRouter's Navigator, passing the stored code and the ticket
 * as string extras named "code" and "ticket".
 */
package app.login.listeners;

import android.os.BaseBundle;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.therouter.router.Navigator;

/**
 * PhoneNumberLoginFragment: navigate to the BindPhone route with the code and ticket.
 */
public final class PhoneNumberLoginBindPhoneNavigation extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;
    /**
     * The code is fixed when the callback is created, while the ticket comes in as the argument.
     * The two travel together to the bind-phone route.
     */
    public final String code;

    public PhoneNumberLoginBindPhoneNavigation(PhoneNumberLoginFragment fragment, String code) {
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
        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time the ticket arrives.
        navigator.navigation(fragment.requireContext());
        return Unit.INSTANCE;
    }
}
