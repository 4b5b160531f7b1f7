/*
 * Shows the phone-number login fragment's loading indicator while the phone-login loading flag is
 * true and hides it when the flag is false. A null flag throws at the non-null check before either
 * call.
 */
package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneLoginLoadingObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneLoginLoadingObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        // The fragment is upcast to BaseFragment, and both indicator calls are made through that
        // type.
        BaseFragment baseFragment = this.fragment;
        if (booleanValue) {
            baseFragment.showLoading((String) null);
        } else {
            int i2 = PhoneNumberLoginFragment.INITIAL_VALUE2;
            baseFragment.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
