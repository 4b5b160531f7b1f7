package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import app.ui.ToastUtils;

/**
 * Callback: shows error toast when wechat login fails.
 */
public final class LoginErrorHandler extends ee.o_2 implements de.p_2 {
    public final LoginFragment fragment;

    public LoginErrorHandler(LoginFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object code, Object errMsgObject) {
        String errMsg = (String) errMsgObject;
        // The error code is ignored.
        fragment.hideLoading();
        // An empty message falls back to a fixed text, so the toast is never blank.
        String text = errMsg.isEmpty() ? "微信登录失败" : errMsg;
        ToastUtils.show(ToastUtils.INSTANCE, text);
        return pd.s_2.a;
    }
}
