/*
 * Mirrors a Boolean loading flag from the bind-phone screen onto the fragment's loading indicator:
 * true shows it and false hides it. A null value is rejected by the non-null check and throws
 * instead of counting as false.
 */
package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 加载状态观察者
public final class BindPhoneLoadingObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneLoadingObserver(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        BaseFragment baseFragment = this.fragment;
        if (booleanValue) {
            // The cast selects the String overload of showLoading and passes no message.
            baseFragment.showLoading((String) null);
        } else {
            baseFragment.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
