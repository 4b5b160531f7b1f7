package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import app.ui.ToastUtils;

/**
 * Callback: error handler for the one-tap login flow.
 */
public final class BindPhoneOneTapErrorHandler extends ee.o_2 implements de.p_2 {
    public final BindPhoneFragment fragment;

    public BindPhoneOneTapErrorHandler(BindPhoneFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object code, Object msgObject) {
        String msg = (String) msgObject;
        // Cleared before anything else, so it is reset even if later steps throw.
        fragment.isLoginInProgress = false;
        fragment.hideLoading();

        String errMessage = me.u_2.D(msg) ? "一键登录失败" : msg;
        ToastUtils.show(ToastUtils.INSTANCE, errMessage);

        // The auth page is closed after the toast, and only when a helper exists.
        if (fragment.authnHelper != null) {
            fragment.authnHelper.quitAuthActivity();
        }
        return pd.s_2.a;
    }
}
