package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

/**
 * Same toast and navigation as the success callback, but this one does not hide the loading state.
 */
public final class OneKeyLoginNavigateCallback extends ee.o_2 implements de.a_2 {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginNavigateCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(0);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Object invoke() {
        int i = OneKeyLoginFragment.DEFAULT_CODE;
        this.fragment.showToast("登录成功");
        OneKeyLoginFragment.goHome(this.fragment);
        return pd.s_2.a;
    }
}
