/*
 * No-argument success callback that hides the one-key login fragment's loading state, shows a
 * fixed success toast and then sends it home, so the indicator is gone before navigation starts.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OneKeyLoginSuccessCallback extends Lambda<Unit> implements Function0<Unit> {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginSuccessCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(0);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.hideLoading();
        this.fragment.showToast("登录成功");
        this.fragment.goHome();
        return Unit.INSTANCE;
    }
}
