/*
 * Copies each emitted string onto the bind-phone screen's get-verify-code button. The producer of
 * the text fully controls the caption: the handler adds no formatting and returns Unit each time.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindPhoneButtonTextHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final BindPhoneFragment fragment;

    public BindPhoneButtonTextHandler(BindPhoneFragment bindPhoneFragment) {
        super(1);
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        String text = (String) obj;
        this.fragment.getBinding().btnGetVerifyCode.setText(text);
        return Unit.INSTANCE;
    }
}
