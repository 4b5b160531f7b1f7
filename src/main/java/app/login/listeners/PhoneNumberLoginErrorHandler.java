package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import app.ui.ToastUtils;

/**
 * PhoneNumberLoginFragment: error handler for WeChat login.
 */
public final class PhoneNumberLoginErrorHandler extends ee.o_2 implements de.p_2 {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginErrorHandler(PhoneNumberLoginFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object code, Object errMsgObject) {
        String errMsg = (String) errMsgObject;
        // The error code is not used; only the message decides the toast.
        fragment.hideLoading();
        // An empty message is replaced by a fixed text.
        String text = errMsg.isEmpty() ? "微信登录失败" : errMsg;
        ToastUtils.show(ToastUtils.INSTANCE, text);
        return pd.s_2.a;
    }
}
