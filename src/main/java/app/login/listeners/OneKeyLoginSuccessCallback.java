package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

/**
 * Runs after a successful one-key login: hides the loading state, shows a toast, then goes home.
 */
public final class OneKeyLoginSuccessCallback extends ee.o_2 implements de.a_2 {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginSuccessCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(0);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Object invoke() {
        OneKeyLoginFragment.hideLoading(this.fragment);
        this.fragment.showToast("登录成功");
        OneKeyLoginFragment.goHome(this.fragment);
        return pd.s_2.a;
    }
}
