package app.login.listeners;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import app.ui.ToastUtils;

/**
 * Runs when one-key auth fails and falls back to phone login.
 */
public final class OneKeyAuthErrorCallback extends ee.o_2 implements de.p_2 {
    public final OneKeyLoginFragment fragment;

    public OneKeyAuthErrorCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(2);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        String msg = (String) message;
        // The in-progress flag is cleared first so another attempt can start.
        this.fragment.authInProgress = false;
        OneKeyLoginFragment.hideLoading(this.fragment);
        // A message that fails this check is replaced by a fixed text.
        String text = me.u_2.D(msg) ? "一键登录失败" : msg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        GenAuthnHelper genAuthnHelper = this.fragment.authHelper;
        if (genAuthnHelper != null) {
            // The auth screen is closed only when a helper exists, and phone login opens either
            // way.
            genAuthnHelper.quitAuthActivity();
        }
        OneKeyLoginFragment.navigateToPhoneLogin(this.fragment);
        return pd.s_2.a;
    }
}
