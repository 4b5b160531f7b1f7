/*
 * Reacts to the phone-login result flag. On true it toasts success, starts HomeActivity and
 * finishes the hosting activity, so Back from home does not reach the login screen. On false it
 * does nothing.
 */
package app.login.listeners;

import android.content.Intent;

import com.selbedex.crabapple.HomeActivity;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneLoginSuccessHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginSuccessHandler(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        // A null flag throws here instead of being treated as false.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            PhoneNumberLoginFragment phoneNumberLoginFragment = this.fragment;
            int i = PhoneNumberLoginFragment.INITIAL_VALUE2;
            phoneNumberLoginFragment.showToast("登录成功");
            Intent intent = new Intent(phoneNumberLoginFragment.requireContext(), HomeActivity.class);
            // The home activity is started before the current one is finished, so the task always
            // has an activity in front.
            phoneNumberLoginFragment.startActivity(intent);
            phoneNumberLoginFragment.requireActivity().finish();
        }
        return Unit.INSTANCE;
    }
}
