/*
 * Sets the phone-login verification-code button label to each String it receives. There is no null
 * or format check, so the delivered value fully decides the text shown.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// 验证码按钮文本观察者
public final class PhoneVerifyCodeTextObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final PhoneNumberLoginFragment fragment;

    public PhoneVerifyCodeTextObserver(PhoneNumberLoginFragment phoneNumberLoginFragment) {
        super(1);
        this.fragment = phoneNumberLoginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        this.fragment.getBinding().btnGetVerifyCode.setText((String) obj);
        return Unit.INSTANCE;
    }
}
