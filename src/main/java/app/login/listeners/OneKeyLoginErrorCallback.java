/*
 * Error callback that hides the one-key login fragment's loading state and toasts the received
 * message, or a fixed fallback when the message is empty; the code argument is unused.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OneKeyLoginErrorCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final OneKeyLoginFragment fragment;

    public OneKeyLoginErrorCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(2);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Unit invoke(Object code, Object message) {
        String errMsg = (String) message;
        this.fragment.hideLoading();
        // Only a zero-length string falls back; a whitespace-only message is shown as it is.
        String text = errMsg.length() == 0 ? "微信登录失败" : errMsg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        return Unit.INSTANCE;
    }
}
