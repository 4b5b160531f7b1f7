/*
 * Two-argument failure callback for one-tap login. It clears the fragment's in-progress flag,
 * hides loading and toasts the error message or a fallback text. It then closes the auth activity
 * when an authnHelper exists. The first argument, the error code, is never read.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Callback: error handler for the one-tap login flow.
 */
public final class BindPhoneOneTapErrorHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneOneTapErrorHandler(BindPhoneFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object code, Object msgObject) {
        String msg = (String) msgObject;
        // The flag is cleared together with the loading indicator, so the fragment no longer
        // reports a login as running.
        fragment.isLoginInProgress = false;
        fragment.hideLoading();

        // isBlank treats empty and whitespace-only messages alike: a message of "  " falls back to
        // the fixed failure text.
        String errMessage = StringsKt.isBlank(msg) ? "一键登录失败" : msg;
        ToastUtils.show2(ToastUtils.INSTANCE, errMessage);

        if (fragment.authnHelper != null) {
            fragment.authnHelper.quitAuthActivity();
        }
        return Unit.INSTANCE;
    }
}
