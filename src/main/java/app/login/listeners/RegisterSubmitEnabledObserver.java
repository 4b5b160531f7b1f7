/*
 * Binds a Boolean flag to the register button, setting whether it is enabled and choosing the blue
 * background for true or the gray one for false. Context and binding are taken from the fragment
 * on each call, so the fragment must be attached with its view created when the flag changes. A
 * null flag throws at the non-null check.
 */
package app.login.listeners;

import android.content.Context;
import android.view.View;

import com.selbedex.crabapple.login.fragment.RegisterFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterSubmitEnabledObserver extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RegisterFragment fragment;

    public RegisterSubmitEnabledObserver(RegisterFragment registerFragment) {
        super(1);
        this.fragment = registerFragment;
    }

    @Override
    public final Unit invoke(java.lang.Object obj) {
        Boolean bool = (Boolean) obj;
        com.selbedex.crabapple.login.fragment.RegisterFragment registerFragment = this.fragment;
        Context requireContext = registerFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        com.selbedex.crabapple.login.fragment.RegisterFragment registerFragment2 = this.fragment;

        View view = registerFragment2.getBinding().btnRegister;
        Intrinsics.checkNotNullExpressionValue(view, "btnRegister");
        Intrinsics.checkNotNull(bool);
        boolean booleanValue = bool.booleanValue();
        int background = com.selbedex.crabapple.R.drawable.btn_blue_bg_100;
        int disabledBackground = com.selbedex.crabapple.R.drawable.btn_gray_bg_100;
        view.setEnabled(booleanValue);
        // Example: false replaces the blue default with gray and disables the button in the same
        // call, so look and state stay aligned.
        if (!booleanValue) {
            background = disabledBackground;
        }
        view.setBackground(ContextCompat.getDrawable(requireContext, background));
        return Unit.INSTANCE;
    }
}
