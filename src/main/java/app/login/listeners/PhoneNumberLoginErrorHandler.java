/*
 * Two-argument failure callback for WeChat login on the phone-number login screen. It hides
 * loading and toasts the error message, or a fixed fallback text when the message is empty. The
 * error code argument is never read.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * PhoneNumberLoginFragment: error handler for WeChat login.
 */
public final class PhoneNumberLoginErrorHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneNumberLoginErrorHandler(PhoneNumberLoginFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object code, Object errMsgObject) {
        String errMsg = (String) errMsgObject;
        fragment.hideLoading();
        // Only an exactly empty string triggers the fallback. Whitespace-only messages are shown
        // unchanged.
        String text = errMsg.isEmpty() ? "微信登录失败" : errMsg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        return Unit.INSTANCE;
    }
}
