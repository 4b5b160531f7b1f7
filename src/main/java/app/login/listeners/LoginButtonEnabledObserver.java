/*
 * Binds a Boolean flag to the login button. The flag decides whether the button can be tapped and
 * whether it shows the blue or the gray background. The fragment must be attached with its view
 * binding in place, because requireContext and getBinding are called on every update.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.login.fragment.LoginFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginButtonEnabledObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginFragment fragment;

    public LoginButtonEnabledObserver(LoginFragment loginFragment) {
        super(1);
        this.fragment = loginFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        LoginFragment loginFragment = this.fragment;
        Context requireContext = loginFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        View view = loginFragment.getBinding().btnLogin;
        Intrinsics.checkNotNullExpressionValue(view, "btnLogin");
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        int background = R.drawable.btn_blue_bg_100;
        int disabledBackground = R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        // Example: false switches the background to the gray drawable and disables the button;
        // true keeps the blue default.
        if (!booleanValue) {
            background = disabledBackground;
        }
        view.setBackground(ContextCompat.getDrawable(requireContext, background));
        return Unit.INSTANCE;
    }
}
