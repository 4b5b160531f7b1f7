/*
 * No-argument success callback that shows a fixed success toast and sends the one-key login
 * fragment home; unlike OneKeyLoginSuccessCallback, it does not hide the loading state.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OneKeyLoginNavigateCallback extends Lambda<Unit> implements Function0<Unit> {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginNavigateCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(0);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.showToast("登录成功");
        this.fragment.goHome();
        return Unit.INSTANCE;
    }
}
