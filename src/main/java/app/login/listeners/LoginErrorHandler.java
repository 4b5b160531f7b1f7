/*
 * Two-argument failure callback for WeChat login on the login screen. It hides loading and toasts
 * the error message, or a fixed fallback text when the message is empty.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.LoginFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Callback: shows error toast when wechat login fails.
 */
public final class LoginErrorHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final LoginFragment fragment;

    public LoginErrorHandler(LoginFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object code, Object errMsgObject) {
        String errMsg = (String) errMsgObject;
        // The error code is ignored.
        fragment.hideLoading();
        // Only an empty string falls back. A whitespace-only message is shown as it is, unlike the
        // isBlank check used by the one-tap handler.
        String text = errMsg.isEmpty() ? "微信登录失败" : errMsg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        return Unit.INSTANCE;
    }
}
