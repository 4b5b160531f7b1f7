/*
 * Sets the reset button's caption on the step-2 screen to each emitted string. The text is left
 * entirely to its producer, and the handler returns Unit each time.
 */
package app.login.listeners;

import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordStep2ButtonTextHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ForgetPasswordStep2Fragment fragment;

    public ForgetPasswordStep2ButtonTextHandler(ForgetPasswordStep2Fragment forgetPasswordStep2Fragment) {
        super(1);
        this.fragment = forgetPasswordStep2Fragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        String text = (String) obj;
        this.fragment.getBinding().btnReset.setText(text);
        return Unit.INSTANCE;
    }
}
