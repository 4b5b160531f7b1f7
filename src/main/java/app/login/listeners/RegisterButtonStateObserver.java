/*
 * Reacts to a Boolean loading flag on the register screen. While the flag is true, the register
 * and get-verify-code buttons are disabled and the fragment's loading indicator is shown. When it
 * is false, the register button is re-enabled, the verify button follows the view model's
 * isVerifyButtonEnabled value, and the indicator is hidden.
 */
package app.login.listeners;

import android.view.View;

import kotlin.Unit;
import com.selbedex.crabapple.login.fragment.RegisterFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterButtonStateObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    @Override
    public final Unit invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        RegisterFragment registerFragment = this.fragment;
        registerFragment.getBinding().btnRegister.setEnabled(!bool.booleanValue());
        View view = registerFragment.getBinding().btnGetVerifyCode;
        // The verify button is enabled only when not loading and isVerifyButtonEnabled is true; a
        // null value counts as false.
        boolean z = true;
        if (bool.booleanValue()) {
            z = false;
        } else {
            Boolean bool2 = registerFragment.getViewModel().isVerifyButtonEnabled().getValue();
            if (bool2 == null || !bool2.booleanValue()) {
                z = false;
            }
        }
        view.setEnabled(z);
        if (bool.booleanValue()) {
            registerFragment.showLoading(null);
        } else {
            registerFragment.hideLoading();
        }
        return Unit.INSTANCE;
    }

    public RegisterButtonStateObserver(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }
}
