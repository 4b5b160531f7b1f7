/*
 * Observer callback that puts the received string on the verify-code button. It sets the text size
 * to 12 sp when the label contains either of two countdown or retry phrases, and 14 sp otherwise.
 */
package app.login.listeners;

import android.widget.TextView;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Callback: render verify-code button label and adjust text size for countdown status.
 */
public final class RegisterVerifyCodeButtonBinder extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterVerifyCodeButtonBinder(RegisterFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object o) {
        String text = (String) o;
        fragment.getBinding().btnGetVerifyCode.setText(text);
        TextView btnGetVerifyCode = fragment.getBinding().btnGetVerifyCode;
        // Matching is by substring and case-sensitive, so a label that puts a changing seconds
        // count before the phrase still matches. The float setTextSize overload uses sp units.
        btnGetVerifyCode.setTextSize(
                StringsKt.contains(text, "秒后重新获取", false) || StringsKt.contains(text, "重新获取验证码", false) ? 12f : 14f
        );
        return Unit.INSTANCE;
    }
}
