package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import app.ui.ToastUtils;

/**
 * Error callback for login. The code argument is ignored and only the message decides the toast.
 */
public final class OneKeyLoginErrorCallback extends ee.o_2 implements de.p_2 {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginErrorCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(2);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        String errMsg = (String) message;
        OneKeyLoginFragment.hideLoading(this.fragment);
        // An empty message falls back to a fixed text so the toast is never blank.
        String text = errMsg.length() == 0 ? "微信登录失败" : errMsg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        return pd.s_2.a;
    }
}
