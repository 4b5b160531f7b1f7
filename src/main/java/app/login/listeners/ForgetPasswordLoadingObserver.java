/*
 * Shows the fragment's loading indicator while the forget-password loading flag is true and hides
 * it when the flag is false. A null flag fails the non-null check and throws before either call.
 */
package app.login.listeners;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// 加载状态观察者
public final class ForgetPasswordLoadingObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordLoadingObserver(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        // The fragment is held as BaseFragment because showLoading and hideLoading are called
        // through that type.
        BaseFragment baseFragment = this.fragment;
        if (booleanValue) {
            baseFragment.showLoading((String) null);
        } else {
            baseFragment.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
