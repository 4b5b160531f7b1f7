/*
 * Two-argument error callback for one-key authentication. It clears the fragment's in-progress
 * flag and loading state, and toasts the message, or a fixed fallback when the message is blank.
 * It then closes the SDK's auth activity if a helper exists and switches to phone login.
 */
package app.login.listeners;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import app.ui.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class OneKeyAuthErrorCallback extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public final OneKeyLoginFragment fragment;

    public OneKeyAuthErrorCallback(OneKeyLoginFragment oneKeyLoginFragment) {
        super(2);
        this.fragment = oneKeyLoginFragment;
    }

    @Override
    public final Unit invoke(Object code, Object message) {
        String msg = (String) message;
        this.fragment.authInProgress = false;
        this.fragment.hideLoading();
        // isBlank also treats a whitespace-only message as empty; the code argument is ignored.
        String text = StringsKt.isBlank(msg) ? "一键登录失败" : msg;
        ToastUtils.show2(ToastUtils.INSTANCE, text);
        GenAuthnHelper genAuthnHelper = this.fragment.authHelper;
        if (genAuthnHelper != null) {
            genAuthnHelper.quitAuthActivity();
        }
        this.fragment.navigateToPhoneLogin();
        return Unit.INSTANCE;
    }
}
